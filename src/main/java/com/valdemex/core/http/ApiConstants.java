/*
 * Holds the request host, the API key and the SharedPref key name that HttpsClient uses to build
 * and sign requests, plus the external storage base path.
 */
package com.valdemex.core.http;

import android.os.Environment;

public class ApiConstants {

    public static final class Api{
        private static final String RELEASE_HOST = "https://api.release.example/v3_1/";
        private static final String DEBUG_HOST = "https://api.debug.example/v2_1/";
        /**
         * Not final, and read on each request.
         */
        public static String HOST = RELEASE_HOST;
        public static final String KEY = "YOUR_API_KEY";
        public static final String SECRET = "SECRET";
    }

    public static final class Paths{
        public static final String BASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
