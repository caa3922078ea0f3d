package com.valdemex.core.ui;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.common.Constants;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Mall search history, newest first, kept as a JSON array under MALL_HIS_WORD.
 */
public class MallHisWordUtils {

    public static ArrayList<String> getAll() {
        String json = SharedPref.getSysString(Constants.MALL_HIS_WORD);
        return json.isEmpty() ? new ArrayList<>() : new ArrayList<>(GsonUtils.parseJsonArray(json, String.class));
    }

    /** Puts the word first; a word already there moves to the front. */
    public static void addWord(String word) {
        ArrayList<String> words = getAll();
        words.remove(word);
        words.add(0, word);
        SharedPref.putSysString(Constants.MALL_HIS_WORD, new JSONArray(words).toString());
    }

    public static void clear() {
        SharedPref.putSysString(Constants.MALL_HIS_WORD, "");
    }
}
