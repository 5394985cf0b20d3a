package res.values.text;

import com.draberen.bbs.R;

/**
 * String ids of the download helper.
 */
public final class StringRes {
    public static final int system_downloader_error = R.string.system_downloader_err;
}
