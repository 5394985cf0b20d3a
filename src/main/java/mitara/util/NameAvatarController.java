/*
 * Builds circular avatar bitmaps that show one or two characters taken from a contact name, email
 * address or phone number. getAvatarBitmapFromName first reduces the input with
 * getContactPhotoName. If nothing usable is left, it returns the cached circular default picture
 * or null. Otherwise it copies the cached round background, draws the text with a Chinese or Latin
 * font paint, and clips the result to a circle. A single instance holds the application context
 * plus lazily created paints and bitmaps, and reInitRoundBG drops the cached bitmaps so they are
 * rebuilt on next use. Static helpers also write bitmaps as PNG files under a fixed sdcard
 * directory.
 */
package mitara.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mitara.widget.R;

public class NameAvatarController {
    private final static String TAG = "NameAvatarController";
    /**
     * Created once by getInstances and then kept for the life of the process.
     */
    private static NameAvatarController mAvatarTextPaintLoader = null;
    private static String FONT_CHINESE_NAME = "FZCCHK.TTF";
    private static String FONT_ENGLIST_NAME = "Gotham-Ultra.otf";
    /**
     * Shared scratch buffer for stringFilter and numberFilter. Both are static synchronized, so
     * the class lock guards it.
     */
    private static StringBuilder sFilterResult = new StringBuilder();

    private static final Pattern NAME_ADDR_EMAIL_PATTERN =
            Pattern.compile("\\s*(\"[^\"]*\"|[^<>\"]+)\\s*<([^<>]+)>\\s*");

    private Paint mTextPaint_Chinese;
    private Paint mTextPaint_English;
    /**
     * Pixel offsets applied only to text containing Chinese characters, scaled by the same ratio
     * as the font size.
     */
    private int mOffsetTop = 0;
    private int mOffsetLeft = 0;
    private Bitmap mRoundBG = null;
    private Context mContext;
    /**
     * Font size in pixels for a bitmap as wide as the round background; drawName scales it for
     * other widths.
     */
    private float mDefaultFontSize;
    private Bitmap mDefaultCircleContactBitmap = null;

    private NameAvatarController(Context context) {
        // Keeps only the application context, so the long-lived singleton holds no activity.
        mContext = context.getApplicationContext();
        mOffsetTop = mContext.getResources().getDimensionPixelSize(R.dimen.name_avatar_font_offset_top);
        mOffsetLeft = mContext.getResources().getDimensionPixelSize(R.dimen.name_avatar_font_offset_left);
        mDefaultFontSize = mContext.getResources().getDimensionPixelSize(R.dimen.name_avatar_font_size);
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; once it exists, the
     * context argument is ignored.
     */
    public static synchronized NameAvatarController getInstances(Context context) {
        if (mAvatarTextPaintLoader == null) {
            mAvatarTextPaintLoader = new NameAvatarController(context.getApplicationContext());
        }
        return mAvatarTextPaintLoader;
    }

    /**
     * The background is recycled and decoded again by getRoundBG on the next call. The default
     * circle bitmap is only dereferenced, not recycled.
     */
    public void reInitRoundBG() {
        if (mRoundBG != null) {
            mRoundBG.recycle();
            mRoundBG = null;
        }
        if (mDefaultCircleContactBitmap != null) {
            mDefaultCircleContactBitmap = null;
        }
    }

    public synchronized Bitmap getDefaultCircleContactBitmap() {
        if (mDefaultCircleContactBitmap == null) {
            // The intermediate bitmap from drawableToBitmap is recycled by the one-argument
            // getCircleBitmap.
            mDefaultCircleContactBitmap = getCircleBitmap(drawableToBitmap(mContext,
                    mContext.getResources().getDrawable(R.drawable.contact_picture)));
        }
        return mDefaultCircleContactBitmap;
    }

    public Bitmap getAvatarBitmapFromName(Context context, String name, boolean needReturnDefaultCircleBitmap) {

        // The name becomes the display text, or "" when nothing usable remains, and isDefaultName
        // treats "" as the default case.
        name = getContactPhotoName(context, name);
        Bitmap avatarBitmap;
        if (isDefaultName(context, name)) {
            avatarBitmap = needReturnDefaultCircleBitmap ?
                    getDefaultCircleContactBitmap() : null;
        } else {
            Bitmap roundBG = getRoundBG();
            // The mutable copy is required: the background is a shared cache, and getCircleBitmap
            // recycles its input, so drawing on or passing the cached bitmap would corrupt every
            // later avatar.
            Bitmap avatarWithName = roundBG.copy(roundBG.getConfig(), true);
            drawName(name, avatarWithName);
            avatarBitmap  = getCircleBitmap(avatarWithName);
        }
        return avatarBitmap;
    }

    /**
     * Expects a mutable, square bitmap, since its width is used for both dimensions, and a
     * non-null name.
     */
    public void drawName(String name, Bitmap bitmap) {
        initTextPaint();
        Paint textPaint = hasChinese(name) ? mTextPaint_Chinese : mTextPaint_English;

        // The ratio of target width to background width; for example, a 240 px bitmap over a 120
        // px background gives 2.0, doubling the font size and the offsets.
        float radio = (bitmap.getWidth() + 0.0f)
                / getRoundBG().getWidth();
        // Text size is set on every call because the same paint serves bitmaps of different
        // widths.
        textPaint.setTextSize(mDefaultFontSize * radio);

        int bitmapWidth = bitmap.getWidth();

        Rect rec = new Rect();
        textPaint.getTextBounds(name, 0, name.length(), rec);
        // Centres the measured text bounds using integer division before the float conversion; for
        // example, width 120 and text 45×40 give startX 37 and baseline startY 80.
        float startX = (bitmapWidth - rec.width()) / 2;
        float startY = (bitmapWidth + rec.height()) / 2;

        // Chinese glyphs are moved left and up by the configured offsets.
        if (hasChinese(name)) {
            startX -= (mOffsetLeft * radio);
            startY -= (mOffsetTop * radio);
        }

        Rect srcRect = new Rect(0, 0, bitmapWidth, bitmapWidth);
        Canvas canvas = new Canvas(bitmap);
        // Draws the background scaled over the whole bitmap before the text; srcRect serves as the
        // destination rectangle here.
        canvas.drawBitmap(getRoundBG(), null, srcRect, textPaint);
        canvas.drawText(name, startX, startY, textPaint);
    }

    /**
     * Both paints are built together the first time either is missing. Loading the two typefaces
     * from assets happens only then.
     */
    private synchronized void initTextPaint() {
        if (mTextPaint_Chinese == null || mTextPaint_English == null) {
            AssetManager assets =  mContext.getAssets();
            Typeface typeFaceChinese =
                    Typeface.createFromAsset(assets, FONT_CHINESE_NAME);
            Typeface typeFaceEnglish =
                    Typeface.createFromAsset(assets, FONT_ENGLIST_NAME);

            // This size is only an initial value, because drawName resets the text size on every
            // draw.
            int fontSize = mContext.getResources()
                    .getDimensionPixelSize(R.dimen.name_avatar_font_size);
            mTextPaint_Chinese = new Paint();
            mTextPaint_Chinese.setColor(Color.WHITE);
            mTextPaint_Chinese.setTypeface(typeFaceChinese);
            mTextPaint_Chinese.setAntiAlias(true);
            mTextPaint_Chinese.setTextSize(fontSize);

            mTextPaint_English = new Paint();
            mTextPaint_English.setColor(Color.WHITE);
            mTextPaint_English.setTypeface(typeFaceEnglish);
            mTextPaint_English.setAntiAlias(true);
            mTextPaint_English.setTextSize(fontSize);
        }
    }

    /**
     * The output is a square whose side is the source width, so any source height beyond that is
     * cut off. SRC_IN keeps source pixels only where the circle was painted, leaving the corners
     * transparent.
     */
    public static Bitmap getCircleBitmap(Bitmap srcBitmap, boolean doRecycle) {
        int length = srcBitmap.getWidth();
        Bitmap dstBitmap = Bitmap.createBitmap(length, length,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstBitmap);
        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0,
                srcBitmap.getWidth(), srcBitmap.getHeight());

        paint.setAntiAlias(true);
        // Only the opacity of this colour matters, because SRC_IN replaces it with the source
        // pixels.
        paint.setColor(0xff424242);
        canvas.drawCircle(length / 2, length / 2, length / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(srcBitmap, rect, rect, paint);
        // When doRecycle is true, the caller must not use srcBitmap afterwards.
        if (doRecycle) {
            srcBitmap.recycle();
        }
        return dstBitmap;
    }

    public static Bitmap getCircleBitmap(Bitmap srcBitmap) {
        // Recycles the source by default.
        return getCircleBitmap(srcBitmap, true);
    }

    public static Bitmap drawableToBitmap(Context context, Drawable drawable) {
        // Setting the target density makes the intrinsic size match the display's pixels.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable)drawable).setTargetDensity(context.getResources().getDisplayMetrics());
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables use RGB_565, which takes half the memory; all others keep alpha with
        // ARGB_8888. The drawable needs a positive intrinsic size, because createBitmap rejects
        // zero or negative sizes.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Decoded once and reused until reInitRoundBG clears it.
     */
    private synchronized Bitmap getRoundBG() {
        if (mRoundBG == null) {
            mRoundBG = BitmapFactory.decodeResource(mContext.getResources(),
                    R.drawable.roundphotobg);
        }
        return mRoundBG;
    }

    public static String getContactPhotoName(Context context, String name) {
        String displayName = "";
        if (!isDefaultName(context, name)) {
            if (isEmailAddress(name)) {
                name = extractAddrSpec(name);
                // Takes the part before '@', which the email check guarantees is present.
                name = name.substring(0, name.indexOf("@"));
                displayName = getBaseName(name);
            } else if (isPhoneNumber(name)) {
                name = name.replace(" ", "");
                name = name.replace("-", "");
                // Drops a leading '+', but only when digits follow it.
                if (name.startsWith("+") && name.length() > 1) {
                    name = name.substring(1);
                }
                displayName = getBaseName(name);
            } else if (isPhoneNumberWithWildWaitChar(name)) {
                name = name.replace(" ", "");
                name = name.replace("-", "");
                // For example, "123,456" keeps only the first digit run "123", which yields "12".
                name = numberFilter(name);
                displayName = getBaseName(name);
            } else if (onlyOneOrTwoNumber(name)) {
                displayName = name;
                return displayName;
            } else {
                String nameOrNumberWithSpecialChar = numberStartWithSpecialChar(name);
                if (nameOrNumberWithSpecialChar != null){
                    displayName = getBaseName(nameOrNumberWithSpecialChar);
                } else {
                    // Digits and punctuation are removed and spaces kept, so the name can still be
                    // split into words below.
                    name = stringFilter(name);

                    if(TextUtils.isEmpty(name)) {
                        return displayName;
                    }

                    // Chinese text has its spaces removed and keeps its last two characters.
                    if (hasChinese(name)) {
                        name = name.replace(" ", "");
                        displayName = getBaseName(name);
                    } else {
                        // Initials of the first two words, or the start of a single word
                        String names[] = name.split(" ");
                        ArrayList<String> list = new ArrayList<String>();
                        list.clear();
                        for (String s : names) {
                            if (!TextUtils.isEmpty(s)) {
                                list.add(s);
                            }
                        }
                        if (list.size() == 0) {
                            displayName = "";
                        } else if (list.size() == 1) {
                            displayName = getBaseName(list.get(0));
                        } else {
                            // For example, "John Smith" gives "JS", while a single word such as
                            // "madonna" goes through getBaseName and gives "ma", later "MA".
                            displayName = list.get(0).substring(0, 1) + ""
                                    + list.get(1).substring(0, 1);
                        }
                    }
                }
            }

            displayName = displayName.toUpperCase();
            // If the text mixes Chinese and non-Chinese characters, only the last character is
            // kept.
            if (isMixName(displayName)) {
                displayName = displayName.substring(displayName.length() - 1, displayName.length());
            }
        }
        return displayName;
    }

    /**
     * Accepts the digits and dial characters that PhoneNumberUtils treats as non-separators, plus
     * '-' and spaces. Null or empty input returns true, although getContactPhotoName never passes
     * either here.
     */
    private static boolean isPhoneNumberWithWildWaitChar(String number){
        if(number == null || number.length() <= 0){
            return true;
        }

        char[] numberChars = number.toCharArray();
        for (char numberChar : numberChars) {
            if(!PhoneNumberUtils.isNonSeparator(numberChar) &&  (numberChar != '-')  &&  ( numberChar != ' ')) {
                return false;
            }
        }
        return true;
    }

    private static boolean onlyOneOrTwoNumber(String number){
        // True only for one or two ASCII digits.
        if(number == null || number.length() > 2 || number.length() <=0){
            return false;
        }

        char[] numberChars = number.toCharArray();
        for (char numberChar : numberChars) {
            if( !(numberChar >= '0' && numberChar <= '9')){
                return false;
            }
        }

        return true;
    }

    private static boolean isSpecialChar(char c){
        if (c == '-' || c == '#'){
            return true;
        }
        return false;
    }

    // Returns the first run of digits that follows a leading '-' or '#', or null
    private static String numberStartWithSpecialChar(String number){
        // For example, "-123" gives "123" and "#12-5" gives "12". "12#" gives null because a digit
        // comes before any special character, and "a1" gives null at the letter.
        if(number == null || number.length() <= 0){
            return null;
        }

        boolean  hasSpecial = false;
        StringBuilder filted = new StringBuilder();
        char[] numberChars = number.toCharArray();
        for (char numberChar : numberChars) {
            if(Character.isDigit(numberChar)){
                if(hasSpecial){
                    filted.append(numberChar);
                }else{
                    return null;
                }
            }else{
                if(isSpecialChar(numberChar)){
                    if(filted.length() > 0){
                        return filted.toString();
                    }else{
                        hasSpecial = true;
                    }
                }else{
                    return null;
                }
            }
        }
        if(filted.length() > 0){
            return filted.toString();
        }else{
            return null;
        }
    }

    /**
     * Chinese names keep their last two characters and other names their first two; a single
     * character is kept as it is.
     */
    private static String getBaseName(String name) {
        String displayName;
        if (TextUtils.isEmpty(name)) {
            displayName = "";
        } else if (name.length() == 1) {
            displayName = name;
        } else {
            if (hasChinese(name)) {
                displayName = name.substring(name.length() - 2);
            } else {
                displayName = name.substring(0, 2);
            }
        }
        return displayName;
    }


    /**
     * Character.isSpaceChar keeps spaces, so word boundaries survive for the split in
     * getContactPhotoName.
     */
    private static synchronized String stringFilter(String name) {
        if(TextUtils.isEmpty(name)) {
            return "";
        }
        sFilterResult.setLength(0);
        for(int i=0; i < name.length(); i++) {
            char c = name.charAt(i);
            if(Character.isLetter(c) || Character.isSpaceChar(c)) {
                sFilterResult.append(c);
            }
        }
        return sFilterResult.toString();
    }

    /**
     * Leading non-digits are skipped, and the loop stops at the first non-digit after digits have
     * begun.
     */
    private static synchronized String numberFilter(String number) {
        if(TextUtils.isEmpty(number)) {
            return "";
        }
        sFilterResult.setLength(0);
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (PhoneNumberUtils.isISODigit(c)) {
                sFilterResult.append(c);
            }else {
                if(sFilterResult.length() > 0){
                    break;
                }
            }
        }

        return sFilterResult.toString();
    }

    /**
     * True when any character differs from the first in whether it is Chinese; strings of length 0
     * or 1 are never mixed.
     */
    private static boolean isMixName(String displayName){
        if(TextUtils.isEmpty(displayName)){
            return false;
        }
        if(displayName.length() == 1){
            return false;
        }
        boolean isChinese = hasChinese(displayName.substring(0, 1));
        for(int i = 1; i < displayName.length(); i ++) {
            if (isChinese != hasChinese(displayName.substring(i, i + 1))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDefaultName(Context context, String name) {
        // Empty names and the localized missing-name text both count as having no name.
        return TextUtils.isEmpty(name)
                || context.getString(R.string.missing_name).equals(name);
    }

    /**
     * Tests for any character in the range U+4E00 to U+9FA5, compiling the pattern on each call.
     */
    public static boolean hasChinese(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(s);
        return m.find();
    }

    /**
     * Returns the input unchanged when it is not in the "Name <address>" form.
     */
    private static String extractAddrSpec(String address) {
        Matcher match = NAME_ADDR_EMAIL_PATTERN.matcher(address);

        if (match.matches()) {
            return match.group(2);
        }
        return address;
    }

    private static boolean isEmailAddress(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        String email = extractAddrSpec(s);
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private static boolean isPhoneNumber(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        // Requires the whole string to match the platform phone pattern.
        return Patterns.PHONE.matcher(s).matches();
    }

    public static void saveDrawableToSD(Drawable drawable, String name) {
        // A drawable that is not a BitmapDrawable throws ClassCastException here.
        BitmapDrawable bd = (BitmapDrawable) drawable;
        Bitmap bm = bd.getBitmap();
        saveBitmapToSD(bm, name);
    }

    /**
     * Writes name.png into /sdcard/avatar, creating only that last directory. Errors are printed
     * or logged, never thrown, and an existing file of the same name is overwritten.
     */
    public static void saveBitmapToSD(Bitmap bm, String name) {
        if (bm != null) {
            File dir = new File("/sdcard/avatar/");
            if (!dir.exists()) {
                dir.mkdir();
            }
            File f = new File("/sdcard/avatar/"+name+".png");
            try {
                f.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            FileOutputStream fOut = null;
            try {

                fOut = new FileOutputStream(f);
                // PNG is lossless, so the quality value 100 has no effect.
                bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                Log.d(TAG, "Exception when fOut.flush:" + e);
            } finally {
                // Closing in finally releases the stream even when compress or flush fails.
                if (null != fOut) {
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        Log.d(TAG, "Exception when fOut.close:" + e);
                    }
                }
            }
        }
    }

}
