package app.account;

/**
 * Int ids for anim resources, one constant per name.
 */
public final class AnimResources {
    public static final int fake_anim = 0x7f010010;
    public static final int pop_up_in = 0x7f010022;
}
