package com.valdemex.jishiyu.jishi.ui.message;

import android.content.Context;
import android.content.Intent;

/**
 * The bell of the mine tab: the same message list.
 */
public class MessageActivity extends MessageListActivity {
    public static void launch(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }
}
