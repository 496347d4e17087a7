package com.caltabex.pad.bean;

/**
 * Reply of api/login. Only data.token is read; the caller stores it as "Bearer " + token.
 */
public class LoginBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
