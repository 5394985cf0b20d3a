/*
 * Maps an icon selector drawable id to a spoken label for accessibility; each standard icon and
 * its reverse variant share one string, such as back, cancel, done, add, settings, modify, edit,
 * delete, sorting, filter or share. The label becomes the view's content description, and the
 * boolean result tells the caller whether the selector is one of the highlighted variants.
 */
package app.view;

import android.view.View;

import smartisan.widget.DrawableIds;
import smartisan.widget.StringRes;

public class ContentDescriptionHelper {
    /**
     * Walks a chain of equality checks on selector, so the first matching id decides the label; an
     * id that matches none leaves the description untouched and returns false. The flag is still
     * returned when view is null, since resolveString then yields null and only the description
     * step is skipped.
     */
    public static boolean applyContentDescription(View view, int selector) {
        String contentDes = null;
        boolean isIconReveresd = false;
        // The plain and reverse selectors of one icon always map to the same string.
        if (selector == DrawableIds.standard_icon_back_selector) {
            contentDes = resolveString(view, StringRes.smt_back);
        } else if (selector == DrawableIds.standard_icon_back_reverse_selector) {
            contentDes = resolveString(view, StringRes.smt_back);
        } else if (selector == DrawableIds.standard_icon_cancel_selector) {
            contentDes = resolveString(view, StringRes.smt_cancel);
        } else if (selector == DrawableIds.standard_icon_cancel_reverse_selector) {
            contentDes = resolveString(view, StringRes.smt_cancel);
        } else if (selector == DrawableIds.standard_icon_complete_selector) {
            contentDes = resolveString(view, StringRes.smt_done);
        } else if (selector == DrawableIds.standard_icon_complete_reverse_selector) {
            contentDes = resolveString(view, StringRes.smt_done);
        } else if (selector == DrawableIds.standard_icon_hignlight_confirm_selector) {
            contentDes = resolveString(view, StringRes.smt_done);
            // isIconReveresd is set only for the hignlight confirm, edit, multi-select and delete
            // selectors, in both plain and reverse forms.
            isIconReveresd = true;
        } else if (selector == DrawableIds.standard_icon_hignlight_confirm_reverse_selector) {
            contentDes = resolveString(view, StringRes.smt_done);
            isIconReveresd = true;
        } else if (selector == DrawableIds.standard_icon_common_add_selector) {
            contentDes = resolveString(view, StringRes.smt_add);
        } else if (selector == DrawableIds.standard_icon_common_add_reverse_selector) {
            contentDes = resolveString(view, StringRes.smt_add);
        } else if (selector == DrawableIds.standard_icon_settings_selector) {
            contentDes = resolveString(view, StringRes.smt_settings);
        } else if (selector == DrawableIds.standard_icon_settings_reverse_selector) {
            contentDes = resolveString(view, StringRes.smt_settings);
        } else if (selector == DrawableIds.standard_icon_edit_selector) {
            contentDes = resolveString(view, StringRes.smt_modify);
        } else if (selector == DrawableIds.standard_icon_edit_reverse_selector) {
            contentDes = resolveString(view, StringRes.smt_modify);
        } else if (selector == DrawableIds.standard_icon_hignlight_edit_selector) {
            contentDes = resolveString(view, StringRes.smt_modify);
            isIconReveresd = true;
        } else if (selector == DrawableIds.standard_icon_hignlight_edit_reverse_selector) {
            contentDes = resolveString(view, StringRes.smt_modify);
            isIconReveresd = true;
        } else if (selector == DrawableIds.standard_icon_multi_select_selector) {
            contentDes = resolveString(view, StringRes.smt_edit);
        } else if (selector == DrawableIds.standard_icon_multi_select_reverse_selector) {
            contentDes = resolveString(view, StringRes.smt_edit);
        } else if (selector == DrawableIds.standard_icon_hignlight_multi_select_selector) {
            contentDes = resolveString(view, StringRes.smt_edit);
            isIconReveresd = true;
        } else if (selector == DrawableIds.standard_icon_hignlight_multi_select_reverse_selector) {
            contentDes = resolveString(view, StringRes.smt_edit);
            isIconReveresd = true;
        } else if (selector == DrawableIds.standard_icon_hignlight_delete_selector) {
            contentDes = resolveString(view, StringRes.smt_delete);
            isIconReveresd = true;
        } else if (selector == DrawableIds.standard_icon_hignlight_delete_reverse_selector) {
            contentDes = resolveString(view, StringRes.smt_delete);
            isIconReveresd = true;
        } else if (selector == DrawableIds.standard_icon_sorting_selector) {
            contentDes = resolveString(view, StringRes.smt_sorting);
        } else if (selector == DrawableIds.standard_icon_sorting_reverse_selector) {
            contentDes = resolveString(view, StringRes.smt_sorting);
        } else if (selector == DrawableIds.standard_icon_filter_selector) {
            contentDes = resolveString(view, StringRes.smt_filter);
        } else if (selector == DrawableIds.standard_icon_filter_reverse_selector) {
            contentDes = resolveString(view, StringRes.smt_filter);
        } else if (selector == DrawableIds.standard_icon_share_selector) {
            contentDes = resolveString(view, StringRes.smt_share);
        } else if (selector == DrawableIds.standard_icon_share_reverse_selector) {
            contentDes = resolveString(view, StringRes.smt_share);
        }

        // A null view or an unmatched selector leaves any existing description in place.
        if (view != null && contentDes != null) {
            view.setContentDescription(contentDes);
        }

        return isIconReveresd;
    }

    /**
     * Loads the string through the view's own Resources; a null view yields null instead of
     * throwing.
     */
    private static String resolveString(View view, int resId) {
        return view == null ? null : view.getResources().getString(resId);
    }
}
