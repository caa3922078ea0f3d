package com.valdemex.core.base;

/** Base screen for screens that host fragments; AppCompatActivity already is a FragmentActivity. */
public abstract class BaseFragmentActivity extends BaseActivity {
}
