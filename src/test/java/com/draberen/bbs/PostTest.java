/*
 * Drives the post screen end to end against the stub forum server. It covers new threads started
 * from the forum tab or a forum's list, replies and quotes from thread details, a refusal, retries
 * while the server is down, a forum closed to new threads, and drag-and-drop. The static helpers
 * are shared. signedInMain signs in and waits for the post-permission check. postButton and
 * startedPost find the post screen's launch and build it from its intent. subject, body,
 * pickPicture and send fill and submit the form. After each test the account cache is emptied and
 * the server's bans, thread types and closed forums are cleared, because the server and the cache
 * outlive a single test.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.draberen.bbs.activity.DetailsActivity_;
import com.draberen.bbs.activity.PostActivity_;
import com.draberen.bbs.utils.UserUtils;

import app.account.AccountSdk;
import app.account2.AccountCache;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Posting: a new thread with forum, type, title, body, emoji and pictures; a refusal; drag-and-drop onto a screen. */
@RunWith(RobolectricTestRunner.class)
public class PostTest extends AppTest {
    @After
    public void signOut() {
        AccountCache.getInstance().clearAccount();
        // Only some tests fill these three server tables; clearing them returns the next test's
        // server to its defaults.
        server.postBans.clear();
        server.threadTypes.clear();
        server.closedForums.clear();
    }

    /** The main screen, signed in as the sign-in screen leaves it: the account saved and the app told of the login. */
    static Activity signedInMain() throws Exception {
        // The ticket that SignTest.signIn uses is mapped to a new user on the stub account
        // service, so the sign-in resolves to that user.
        server.account.tickets.put(SignTest.TICKET, server.account.addUser("13800000009", "tester@example.com", "secret", "tester"));
        SignTest.signIn();
        Activity main = HomeTabTest.mainScreen();
        // The account SDK's login callback is invoked by hand, as the sign-in screen would, so the
        // app runs its login handling.
        AccountSdk.getAccountCallBack().onLoginStateChanged(2, true);
        // Waits both for the check-post request and for its result to be stored, so posting starts
        // only after the app has that answer.
        waitFor("module=checkPost");
        idleUntil(UserUtils::isUserCheckPostResultSet);
        return main;
    }

    /** The forum tab's grid of forums. */
    static GridView forumTab(Activity main) throws Exception {
        main.findViewById(R.id.bottom_tab_id_forum_area).performClick();
        // A one-element array lets the lambda hand out the view it found. The tab's recycler is
        // polled until it holds exactly one child, whose forum grid is returned.
        RecyclerView[] areas = new RecyclerView[1];
        idleUntil(() -> (areas[0] = main.findViewById(R.id.recyclerView)) != null && areas[0].getChildCount() == 1);
        return areas[0].getChildAt(0).findViewById(R.id.grid_forum_list);
    }

    /** The post button of the title bar shown. */
    static View postButton(Activity activity) throws Exception {
        View[] button = new View[1];
        // The button is matched by the drawable resource it was created from, among shown
        // ImageViews only, so a post button of a hidden screen is not picked.
        idleUntil(() -> (button[0] = ForumTest.find(activity.getWindow().getDecorView(), v -> v instanceof ImageView && v.isShown()
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == R.drawable.bbs_titlebar_post_btn_icon_selector)) != null);
        return button[0];
    }

    /** The post screen that from started, built from its intent. */
    static PostActivity_ startedPost(Activity from) throws Exception {
        Intent[] post = new Intent[1];
        idleUntil(() -> {
            // Drains started intents until one names PostActivity_; intents without a component
            // and intents for other screens are consumed on the way. The drain is polled because
            // the start can follow asynchronous work.
            for (Intent next = shadowOf(from).getNextStartedActivity(); next != null && post[0] == null; next = shadowOf(from).getNextStartedActivity()) {
                // A non-matching intent leaves post[0] null, so the loop goes on to the next one.
                post[0] = PostActivity_.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName()) ? next : null;
            }
            return post[0] != null;
        });
        return Robolectric.buildActivity(PostActivity_.class, post[0]).setup().get();
    }

    /** The forum list that a tap on the post screen's forum field opens. */
    static ListView forumPicker(TextView forum) throws Exception {
        idleUntil(() -> {
            // The tap is repeated on each poll until a dialog is showing, so a tap that opened
            // nothing is retried.
            forum.performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // The picker is the first shown ListView inside the dialog's window.
        return (ListView) ForumTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView && v.isShown());
    }

    static EditText subject(Activity post) {
        // The subject, forum and type fields are headers that each include a header_content view;
        // here that view is the subject's EditText.
        return post.findViewById(R.id.post_subject).findViewById(R.id.header_content);
    }

    static EditText body(Activity post) {
        return post.findViewById(R.id.reply_edittext);
    }

    static void send(Activity post) {
        ArrayList<View> buttons = new ArrayList<>();
        // The send button is found by its text within the title bar, and the first match is
        // tapped.
        post.findViewById(R.id.title_bar).findViewsWithText(buttons, post.getString(R.string.reply_titlebar_post), View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
    }

    static File picture(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40x40 solid blue PNG in the cache directory; the blue is checked later against the
            // drawn thumbnail.
            Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.BLUE);
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The picture button, the gallery row of its menu, and the gallery's answer. */
    static void pickPicture(Activity post, File file) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        post.findViewById(R.id.toolbar_image_ib).performClick();
        ListView menu = ((smartisan.app.MenuDialog) ShadowDialog.getLatestDialog()).getListView();
        // Row 1 of the picture menu is the gallery. Its for-result intent is answered with
        // RESULT_OK and the file's URI as data, as a gallery app would answer.
        menu.getAdapter().getView(1, null, menu).performClick();
        Intent gallery = shadowOf(post).getNextStartedActivityForResult().intent;
        shadowOf(post).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    static int attachments(Activity post) {
        // Each attached picture adds one child to the attachments row.
        return ((ViewGroup) post.findViewById(R.id.post_attachments_ll)).getChildCount();
    }

    static void types(int fid, String... names) {
        Map<String, String> types = new LinkedHashMap<>();
        for (int i = 0; i < names.length; i++) {
            // Type ids count from 1 in argument order: types(3, "Question", "Show") gives forum 3
            // the ids 1 for Question and 2 for Show.
            types.put(String.valueOf(i + 1), names[i]);
        }
        server.threadTypes.put(fid, types);
    }

    /**
     * Native graphics mode draws real pixels, which the thumbnail colour check below needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aThreadPostedFromTheForumTabOpensAndTopsItsForumsList() throws Exception {
        types(3, "Question", "Show");
        Activity main = signedInMain();
        GridView forums = forumTab(main);
        postButton(main).performClick();
        PostActivity_ post = startedPost(main);
        waitFor("module=forumindex");
        TextView forum = post.findViewById(R.id.post_forum).findViewById(R.id.header_content);
        ListView picker = forumPicker(forum);
        // the header row, the category, then General and Phones
        shadowOf(picker).performItemClick(3);
        // Picking Phones makes the screen fetch forum 3's info, which carries the types set up
        // above.
        waitFor("module=foruminfo&status=2&fid=3");
        assertEquals("Phones", forum.getText().toString());
        TextView type = post.findViewById(R.id.post_type).findViewById(R.id.header_content);
        idleUntil(type::isShown);
        type.performClick();
        // Item 1 of the type dialog is "Show", which has type id 2.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("Show", type.getText().toString());

        subject(post).setText("Two pictures of my phone");
        // The body is focused so that the emoji picked below is inserted after the appended text.
        body(post).requestFocus();
        body(post).append("Front and back ");
        post.findViewById(R.id.toolbar_emoji_ib).performClick();
        ViewPager pager = post.findViewById(R.id.emoji_pager);
        idleUntil(() -> pager.isShown() && pager.getChildCount() > 0);
        GridView emoji = (GridView) pager.getChildAt(0);
        emoji.performItemClick(emoji.getAdapter().getView(0, null, emoji), 0, 0);
        String message = body(post).getText().toString();
        // The emoji arrives as text starting with a colon; the whole body is kept to compare with
        // what the server receives.
        assertTrue(message, message.startsWith("Front and back :"));
        pickPicture(post, picture(post, "front.png"));
        pickPicture(post, picture(post, "back.png"));
        assertEquals(2, attachments(post));
        for (int i = 0; i < 2; i++) {
            ImageView thumbnail = ((ViewGroup) post.findViewById(R.id.post_attachments_ll)).getChildAt(i).findViewById(R.id.post_attachimage);
            idleUntil(() -> thumbnail.getDrawable() != null);
            // The thumbnail is drawn into a bitmap of its own size. A blue centre pixel shows that
            // the picked file was decoded and shown.
            Bitmap shown = Bitmap.createBitmap(thumbnail.getWidth(), thumbnail.getHeight(), Bitmap.Config.ARGB_8888);
            thumbnail.draw(new Canvas(shown));
            assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        }

        send(post);
        idleUntil(post::isFinishing);
        assertEquals(post.getString(R.string.post_response_success_msg), ShadowToast.getTextOfLatestToast());
        Map<String, Object> thread = server.threads.get(0);
        assertEquals("Two pictures of my phone", thread.get("subject"));
        assertEquals(message, thread.get("message"));
        // Type id 2 is "Show", as numbered by types().
        assertEquals(2, thread.get("typeid"));
        // The two pictures are stored as attachments of the thread's first post.
        assertEquals(2, ((List<?>) server.posts.get((Long) thread.get("tid")).get(0).get("attachments")).size());
        Intent opened = shadowOf(post).getNextStartedActivity();
        // After posting, the screen opens thread details with the new thread's id in the LoadTid
        // extra.
        assertEquals(thread.get("tid"), opened.getLongExtra("LoadTid", 0));
        DetailsActivity_ details = Robolectric.buildActivity(DetailsActivity_.class, opened).setup().get();
        idleUntil(() -> details.findViewById(R.id.digest_tv_subject) != null
                && "Two pictures of my phone".equals(((TextView) details.findViewById(R.id.digest_tv_subject)).getText().toString()));

        // Grid item 1 is Phones, the forum posted to; the first row of its list is the new thread.
        shadowOf(forums).performItemClick(1);
        ListView rows = ForumTest.rows(ForumTest.next(main));
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        assertEquals("Two pictures of my phone", ForumTest.subject(rows, 0));
    }

    @Test
    public void aReplyAndAQuoteOfItShowInTheThread() throws Exception {
        server.addThread(2, "asker", "Battery life", "How long does yours last?");
        Activity main = signedInMain();
        // More than one row means the seeded thread has loaded beneath the first row.
        idleUntil(() -> HomeTabTest.homeList(main).getAdapter() != null && HomeTabTest.homeList(main).getAdapter().getCount() > 1);
        DetailsActivity_ details = DetailsTest.open(main);
        // The reply button is enabled and the subject exists once the thread has loaded.
        idleUntil(() -> details.findViewById(R.id.toolbar_post_ib).isEnabled() && details.findViewById(R.id.digest_tv_subject) != null);

        details.findViewById(R.id.toolbar_post_ib).performClick();
        reply(details, "About two days");
        DetailsTest.waitForReply(details, 1, "About two days");

        ListView floors = details.findViewById(R.id.pull_refresh_list);
        idleUntil(() -> floors.getChildCount() > 1);
        // Tapping floor 1, the reply just sent, opens a reply that quotes it.
        floors.getChildAt(1).performClick();
        PostActivity_ quote = reply(details, "Same here");
        // The quote header names the signed-in user, who wrote the quoted reply.
        assertEquals("tester", ((TextView) quote.findViewById(R.id.reply_wrap_title)).getText().toString());
        DetailsTest.waitForReply(details, 2, "Same here");
        ListView reloaded = details.findViewById(R.id.pull_refresh_list);
        idleUntil(() -> reloaded.getChildCount() > 2);
        // Floor 2 shows the quote block with the quoted author and text.
        assertEquals("tester", ((TextView) reloaded.getChildAt(2).findViewById(R.id.reply_wrap_title)).getText().toString());
        assertEquals("About two days", ((TextView) reloaded.getChildAt(2).findViewById(R.id.reply_wrap_content)).getText().toString());
    }

    /** The reply screen that details opened, the text sent, and its answer handed back to details. */
    static PostActivity_ reply(DetailsActivity_ details, String text) throws Exception {
        // Details started the post screen for a result; its intent is reused to deliver that
        // result back.
        ShadowActivity.IntentForResult opened = shadowOf(details).getNextStartedActivityForResult();
        PostActivity_ post = Robolectric.buildActivity(PostActivity_.class, opened.intent).setup().get();
        body(post).setText(text);
        send(post);
        idleUntil(post::isFinishing);
        assertEquals(post.getString(R.string.reply_response_success_msg), ShadowToast.getTextOfLatestToast());
        // The result code and intent that the post screen set are delivered to details, as the
        // platform would do when it finishes.
        shadowOf(details).receiveResult(opened.intent, shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
        return post;
    }

    @Test
    public void aSubForumPickedInTheForumListIsTheForumPostedTo() throws Exception {
        Activity main = signedInMain();
        forumTab(main);
        postButton(main).performClick();
        PostActivity_ post = startedPost(main);
        waitFor("module=forumindex");
        TextView forum = post.findViewById(R.id.post_forum).findViewById(R.id.header_content);
        ListView picker = forumPicker(forum);
        // the header row, the category, General, Phones, then fid 4, whose sub-forums open right below it
        shadowOf(picker).performItemClick(4);
        // Row 5 is fid 4's first sub-forum, fid 41, which the tap on row 4 expanded.
        shadowOf(picker).performItemClick(5);
        waitFor("module=foruminfo&status=2&fid=41");
        assertEquals("Phone bugs", forum.getText().toString());
    }

    @Test
    public void aThreadWithoutTitleOrTypeIsNotSent() throws Exception {
        types(3, "Question", "Show");
        Activity main = signedInMain();
        // Grid item 1 opens the Phones list, fid 3, so a post started from that list already has
        // the forum set.
        shadowOf(forumTab(main)).performItemClick(1);
        Activity list = ForumTest.next(main);
        postButton(list).performClick();
        PostActivity_ post = startedPost(list);
        waitFor("module=foruminfo&status=2&fid=3");
        // The type field only shows for a forum that has types, as forum 3 does here.
        idleUntil(() -> post.findViewById(R.id.post_type).isShown());
        body(post).setText("Which case fits?");

        // Each send stops at the first missing field. Without a subject the subject hint shows;
        // with a subject but no type, the header error shows.
        send(post);
        assertEquals(post.getString(R.string.post_subject_hint), ShadowToast.getTextOfLatestToast());
        subject(post).setText("Cases");
        send(post);
        assertEquals(post.getString(R.string.post_header_leak_error), ShadowToast.getTextOfLatestToast());
        // The pause gives any stray request time to reach the server before the check that no
        // new-thread request was sent.
        Thread.sleep(300);
        assertFalse(server.requests.toString().contains("module=newthread"));
        assertFalse(post.isFinishing());
    }

    /** A thread in General with its title and body filled in, as the forum's post button opens it. */
    static PostActivity_ filledPost() throws Exception {
        Activity main = signedInMain();
        // Starts the post screen for fid 2, named General, as a forum list's post button does.
        UserUtils.startPost(main, 2, "General", -1, null, "");
        PostActivity_ post = startedPost(main);
        // The form is filled only after the forum's info has loaded.
        waitFor("module=foruminfo");
        subject(post).setText("Hello");
        body(post).setText("Anyone here?");
        return post;
    }

    @Test
    public void theServersRefusalIsShownAndTheScreenStaysOpen() throws Exception {
        PostActivity_ post = filledPost();
        // The ban is keyed by the session ticket and set after the screen opens, so only the send
        // is refused, with this message.
        server.postBans.put(SignTest.TICKET, "Posting is closed for you until Monday");

        send(post);
        idleUntil(() -> "Posting is closed for you until Monday".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(post.isFinishing());
        assertFalse(server.threads.stream().anyMatch(t -> "Hello".equals(t.get("subject"))));
    }

    @Test
    public void withoutAnAnswerTheThreadIsSentTwiceMoreThenGivenUp() throws Exception {
        PostActivity_ post = filledPost();
        // With the server stopped, every send attempt fails.
        server.stop();

        send(post);
        // two more tries, 5 s apart
        for (int i = 0; i < 80 && !post.getString(R.string.post_response_failed_msg).equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(200);
        }
        assertEquals(post.getString(R.string.post_response_failed_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(post.isFinishing());
        // Restarts the stub on the port taken after the URL's last colon, so the app's stored
        // address reaches it again; a URL ending in ":8080" gives 8080.
        server = stubs.server.ForumServer.start(Integer.parseInt(server.url().substring(server.url().lastIndexOf(':') + 1)));
        // Sending again after the give-up works, and the screen then finishes.
        send(post);
        idleUntil(post::isFinishing);
        assertEquals("Hello", server.threads.get(0).get("subject"));
    }

    @Test
    public void aForumClosedToNewThreadsIsDropped() throws Exception {
        server.closedForums.add(5);
        Activity main = signedInMain();
        UserUtils.startPost(main, 5, "Ideas", -1, null, "");
        PostActivity_ post = startedPost(main);
        // For a forum closed to new threads, the screen shows the denial toast and leaves the
        // forum field empty.
        idleUntil(() -> post.getString(R.string.post_permission_dined).equals(ShadowToast.getTextOfLatestToast()));
        TextView forum = post.findViewById(R.id.post_forum).findViewById(R.id.header_content);
        assertEquals("", forum.getText().toString());
        subject(post).setText("An idea");
        body(post).setText("Dark mode please");

        send(post);
        // With no forum set, the send is refused with the forum hint before any request is made.
        assertEquals(post.getString(R.string.post_forum_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textAndAPictureDroppedOnAScreenOpenThePostScreenWithThem() throws Exception {
        Activity main = signedInMain();
        // The clip declares both text and PNG types. Its first item holds the text, and the
        // picture's URI is added as a second item.
        ClipData clip = new ClipData("drop", new String[] {"text/plain", "image/png"}, new ClipData.Item("Look at this"));
        clip.addItem(new ClipData.Item(Uri.fromFile(picture(main, "dropped.png"))));
        // Dropping on the main screen opens the post screen with the text in the body and the
        // picture attached.
        drop(main, clip);
        PostActivity_ post = startedPost(main);
        assertEquals("Look at this", body(post).getText().toString());
        assertEquals(1, attachments(post));

        // Dropping on an open post screen adds the picture to it, giving two attachments.
        drop(post, ClipData.newRawUri("drop", Uri.fromFile(picture(post, "another.png"))));
        idleUntil(() -> attachments(post) == 2);
    }

    @Test
    public void aPictureDroppedOnAForumsListIsPostedInThatForum() throws Exception {
        Activity main = signedInMain();
        shadowOf(forumTab(main)).performItemClick(1);
        Activity list = ForumTest.next(main);
        // Dropping on a forum's list opens the post screen with that forum, Phones, already
        // chosen.
        drop(list, ClipData.newRawUri("drop", Uri.fromFile(picture(list, "dropped.png"))));
        PostActivity_ post = startedPost(list);
        waitFor("module=foruminfo&status=2&fid=3");
        assertEquals("Phones", ((TextView) post.findViewById(R.id.post_forum).findViewById(R.id.header_content)).getText().toString());
        assertEquals(1, attachments(post));
    }

    static void drop(Activity activity, ClipData clip) {
        View decor = activity.getWindow().getDecorView();
        // The drag-started event goes first, with only the clip description, so views can declare
        // interest. The drop follows with the clip data itself.
        decor.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).setClipDescription(clip.getDescription()).build());
        decor.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setClipData(clip).setClipDescription(clip.getDescription()).build());
    }
}
