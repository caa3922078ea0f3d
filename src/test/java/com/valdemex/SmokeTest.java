package com.valdemex;

import static org.junit.Assert.assertNotNull;

import com.valdemex.core.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        assertNotNull(BaseApplication.getInstance());
    }
}
