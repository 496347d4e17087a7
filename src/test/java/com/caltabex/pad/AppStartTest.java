package com.caltabex.pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsWithItsDatabase() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertTrue(app == MyApplication.getInstance());
        assertTrue(app.isTablet());
        assertNotNull(app.getDB());
        assertEquals("xingxueba_data_db", app.getDB().getOpenHelper().getDatabaseName());
        assertEquals(0, app.getDB().dbDataDao().getAll().size());
    }
}
