/*
 * Holds one entry of the letters bar: its text, its kind and, for symbols, the icon bitmaps.
 * Instances come only from the static factories, which fix the type, and LettersBar reads that
 * type to choose between text and bitmap drawing.
 */
package mitara.widget.letters;

import android.graphics.Bitmap;

public class LBLetter {

    public static final int TYPE_LETTER = 0;
    public static final int TYPE_LOCALE_LETTER = 1;
    public static final int TYPE_SYMBOL = 2;

    public static final int ICON_STATUS_NORMAL = 0;
    public static final int ICON_STATUS_HOLDER = 1;
    public static final int ICON_STATUS_TOUCHED = 2;

    private int type;
    private String letter;
    private Bitmap[] letterBitmaps;

    /**
     * Bitmaps are kept only for TYPE_SYMBOL and must number exactly 3, indexed by the ICON_STATUS
     * constants; for other types they are dropped, so getLetterBitmaps returns null.
     */
    private LBLetter(int type, String letter, Bitmap[] letterBitmaps) {
        this.type = type;
        this.letter = letter;
        if (type == TYPE_SYMBOL) {
            if (letterBitmaps != null && letterBitmaps.length == 3) {
                this.letterBitmaps = letterBitmaps;
            } else {
                throw new IllegalStateException("symbol must have 3 bitmaps!");
            }
        }
    }

    public int getType() {
        return type;
    }

    public String getLetter() {
        return letter;
    }

    public Bitmap[] getLetterBitmaps() {
        return letterBitmaps;
    }

    public static LBLetter POUND = fromLetter("#");

    public static LBLetter fromLetter(String letter) {
        return new LBLetter(TYPE_LETTER, letter, null);
    }

    public static LBLetter fromLocaleLetter(String letter) {
        return new LBLetter(TYPE_LOCALE_LETTER, letter, null);
    }

    public static LBLetter fromSymbol(String letter, Bitmap[] bitmaps) {
        return new LBLetter(TYPE_SYMBOL, letter, bitmaps);
    }
}
