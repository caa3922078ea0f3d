/*
 * Produces a random identifier of 32 hex characters by taking a 36-character UUID without its four
 * hyphens.
 */
package com.valdemex.auth.utils;

import java.util.UUID;

public class RandomUtils {
    /*
     * 获得去掉连字符的随机UUID字符串
     */
    public static String getRandomStr(){
        return UUID.randomUUID().toString().replace("-", "");
    }
}
