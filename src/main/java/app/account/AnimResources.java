package app.account;

import com.draberen.bbs.R;

/**
 * Int ids for anim resources, one constant per name.
 */
public final class AnimResources {
    public static final int fake_anim = R.anim.fake_anim;
    public static final int pop_up_in = R.anim.pop_up_in;
}
