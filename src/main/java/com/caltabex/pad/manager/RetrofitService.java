/*
 * Declares each backend call as a Retrofit method, and HttpChannel turns the interface into a
 * working proxy. Every method returns Observable<JsonObject>, so responses stay an untyped Gson
 * JSON tree for callers to read. With the RxJava2 adapter, no request is made until the Observable
 * is subscribed. Paths are relative and are appended to Constant.SERVER_URL. All calls except
 * login and SMS take the caller's token and send it unchanged as the Authorization header, and
 * Retrofit omits that header when the token is null.
 */
package com.caltabex.pad.manager;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RetrofitService {

    //登录
    @POST("api/login")
    @FormUrlEncoded
    Observable<JsonObject> startLogin(@Field("phone") String phone,
                                      @Field("code") String code);

    //验证码
    @POST("api/sms")
    @FormUrlEncoded
    Observable<JsonObject> startGetCode(@Field("phone") String phone,
                                        @Field("scene") String scene);

    //添加家庭成员
    @POST("api/v1/add-baby")
    @FormUrlEncoded
    Observable<JsonObject> addBaby(@Header("Authorization") String token,
                                   @Field("name") String name,
                                   @Field("age") String age,
                                   @Field("sex") String sex);

    //绑定班级
    @POST("api/v1/bind-class")
    @FormUrlEncoded
    Observable<JsonObject> bindClassToServer(@Header("Authorization") String token,
                                             @Field("num") String num,
                                             @Field("baby_id") String baby_id);


    //切换宝宝
    @POST("api/v1/change-baby")
    @FormUrlEncoded
    Observable<JsonObject> jumbBaby(@Header("Authorization") String token,
                                    @Field("id") String id);

    //编辑宝宝
    @POST("api/v1/edit-baby")
    @FormUrlEncoded
    Observable<JsonObject> editBaby(@Header("Authorization") String token,
                                    @Field("id") String id,
                                    @Field("name") String name,
                                    @Field("age") String age,
                                    @Field("sex") String sex);


    //意见反馈
    @POST("api/v1/feedback")
    @FormUrlEncoded
    Observable<JsonObject> opinionToServer(@Header("Authorization") String token,
                                           @Field("problem_type") String problem_type,
                                           @Field("content") String content,
                                           @Field("img_url") String img_url);

    //编辑用户信息(昵称)
    @POST("api/v1/edit")
    @FormUrlEncoded
    Observable<JsonObject> editUserNameToServer(@Header("Authorization") String token,
                                                @Field("scene") String scene,
                                                @Field("user_name") String user_name);

    //编辑用户信息(头像)
    @POST("api/v1/edit")
    @FormUrlEncoded
    Observable<JsonObject> editImageToServer(@Header("Authorization") String token,
                                             @Field("scene") String scene,
                                             @Field("portrait") String portrait);

    //编辑用户信息(修改手机号码)
    @POST("api/v1/edit")
    @FormUrlEncoded
    Observable<JsonObject> editPhoneToServer(@Header("Authorization") String token,
                                             @Field("scene") String scene,
                                             @Field("phone") String phone,
                                             @Field("code") String code);

    //编辑用户信息(修改台灯开关)
    @POST("api/v1/edit")
    @FormUrlEncoded
    Observable<JsonObject> editLightSwitchToServer(@Header("Authorization") String token,
                                                   @Field("scene") String scene,
                                                   @Field("light_status") String light_status);

    //固件升级
    @POST("api/v1/upgrade")
    @FormUrlEncoded
    Observable<JsonObject> firwUpgrade(@Header("Authorization") String token,
                                       @Field("equipment_id") String equipment_id,
                                       @Field("software_version") String software_version);


    //APP版本信息
    @GET("api/v1/version")
    Observable<JsonObject> getAppUpdate(@Header("Authorization") String token,
                                        @Query("is_android") int is_android,
                                        @Query("version") String version);


    //提交游戏记录数据
    @POST("api/v1/add-record")
    Observable<JsonObject> toAddRecordDataBodyForPost(@Header("Authorization") String token,
                                                      @Body Map<String, String> map);

    //提交游戏数据
    @POST("api/v1/add-game")
    Observable<JsonObject> toBasicDataBodyForPost(@Header("Authorization") String token,
                                                  @Body Map<String, String> map);

    //提交心理主题训练数据
    @POST("api/v1/subject-train")
    Observable<JsonObject> toXinliDataBodyForPost(@Header("Authorization") String token,
                                                  @Body Map<String, String> map);

    //使用激活码
    @POST("api/v1/use-code")
    Observable<JsonObject> toUserCodeInfo(@Header("Authorization") String token,
                                          @Body Map<String, String> map);

    /**
     * Like login and SMS, this path sits outside api/v1/, but unlike them it still sends the
     * Authorization header. Constant.qiniuyunUrl holds the matching Qiniu image host.
     */
    @GET("api/qiniu/token")
    Observable<JsonObject> getQiniuyunToken(@Header("Authorization") String token);

    //获取用户宝宝信息
    @GET("api/v1/baby-lists")
    Observable<JsonObject> getBabyInfoRx(@Header("Authorization") String token);

    //获取首页信息
    @GET("api/v1/home")
    Observable<JsonObject> getHomeTrainInfoRx(@Header("Authorization") String token);

    //获取心理课程
    @GET("api/v1/mindful-lists")
    Observable<JsonObject> getMindFulListsInfoRx(@Header("Authorization") String token);

    //获取用戶设备信息
    @GET("api/v1/device-lists")
    Observable<JsonObject> getDeviceInfoRx(@Header("Authorization") String token);

    //获取课程信息
    @GET("api/v1/course-lists")
    Observable<JsonObject> getCourseInfoRx(@Header("Authorization") String token);

    //获取游戏列表信息
    @GET("api/v1/game-lists")
    Observable<JsonObject> getGameListInfoRx(@Header("Authorization") String token);

    //获取训练任务列表
    @GET("api/v1/task-lists")
    Observable<JsonObject> getTaskListInfoRx(@Header("Authorization") String token);

    /**
     * The int id becomes a query string, so id 12 requests api/v1/course-detail?id=12 under the
     * base URL. An int cannot be null, so the parameter is always sent. It belongs to the same
     * route family as getCourseInfoRx on api/v1/course-lists.
     */
    @GET("api/v1/course-detail")
    Observable<JsonObject> getSpecificDetails(@Header("Authorization") String token,
                                              @Query("id") int id);

    /**
     * Takes only the token and no query, so it asks for firmware info without naming a device or
     * version; firwUpgrade is the call that sends equipment_id and software_version.
     */
    @GET("api/v1/firmware")
    Observable<JsonObject> getFirmwareInfoRx(@Header("Authorization") String token);


    //APP报告信息
    @GET("api/v1/subject-record")
    Observable<JsonObject> getAllReport(@Header("Authorization") String token,
                                        @Query("subject_id") int subject_id);

    //APP倍考课程课表
    @GET("api/v1/subject-lists")
    Observable<JsonObject> getBeikaoInfoRx(@Header("Authorization") String token);

    //获取我的信息
    @GET("api/v1/mine")
    Observable<JsonObject> getMeInfoRx(@Header("Authorization") String token);


    /**
     * Same shape as getSpecificDetails but against api/v1/subject-detail, so id 5 becomes
     * api/v1/subject-detail?id=5. getBeikaoInfoRx fetches the matching list from
     * api/v1/subject-lists.
     */
    @GET("api/v1/subject-detail")
    Observable<JsonObject> getBeikaoDetails(@Header("Authorization") String token,
                                            @Query("id") int id);

    @POST("api/v1/add-equipment")
    @FormUrlEncoded
    Observable<JsonObject> addDevice(@Header("Authorization") String token,
                                     @Field("sn") String sn);

    //验证码(校验)
    @POST("api/v1/checkCode")
    @FormUrlEncoded
    Observable<JsonObject> checkCode(@Header("Authorization") String token,
                                     @Field("phone") String phone,
                                     @Field("code") String code);

}
