package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melleren.egoshe.BackendTest;
import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.albumPictureBean.PictureBean;
import com.melleren.egoshe.utils.SharedPreferencesHelper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.BackendStandIn;

/** Starts the topic screens the way the program reaches them: from the launcher's discovery tab. */
abstract class TopicScreens extends BackendTest {

    static final String TOPICS = "{\"subjecstList\":[{\"id\":5,\"userId\":8,\"nickName\":\"小王\",\"subjectName\":\"春装\",\"praiseCount\":7}]}";
    static final String TOPIC = "{\"subjectVo\":{\"id\":5,\"userId\":8,\"nickName\":\"小王\",\"publishTime\":\"2019-03-01\","
            + "\"subjectName\":\"春装\",\"subjectInfo\":\"新款到店\",\"multipleImgPaths\":[\"a.jpg\",\"b.jpg\"],\"commentsCount\":3,"
            + "\"praiseCount\":7,\"isPraise\":0,\"isFans\":%d,\"shopInfo\":{\"id\":30,\"storesName\":\"好店\",\"storesAddress\":\"路1号\","
            + "\"userType\":1,\"storesState\":1,\"brandVoList\":[{\"brandName\":\"甲牌\"},{\"brandName\":\"乙牌\"}]}}}";

    MainActivity main;
    RecyclerView topics;
    Intent releaseIntent;

    @Before
    public void resetMain() {
        MainActivity.current = 0;
        SharedPreferencesHelper.getInstance().setDiscoveryGuideState(context, false);
    }

    /** The program as the manifest starts it (its home tab shows nothing). */
    MainActivity openMain() throws Exception {
        answerData("getIndexInfo", "{\"discountTopList\":[],\"productTopList\":[],\"productList\":[]}", 0);
        answerData("getMessagesInfoList", "{\"messageList\":[]}", 0);
        main = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
        return main;
    }

    /** Logged in, the launcher's mine tab's row opens its screen. */
    <T extends Activity> T fromMineTab(int rowId, Class<T> screen) throws Exception {
        login();
        answerData("getAllSubjects", "{\"subjecstList\":[]}", 0);
        openMain();
        main.findViewById(R.id.layout_tab_mine).performClick();
        main.findViewById(rowId).performClick();
        return next(main, screen);
    }

    /** The launcher's discovery tab, showing the topics of TOPICS (each page after the first is empty). */
    MainActivity discoveryTab() throws Exception {
        answerData("getAllSubjects", TOPICS, 1);
        openMain();
        main.findViewById(R.id.layout_tab_discovery).performClick();
        topics = main.findViewById(R.id.discovery_gridView);
        // the tab's own reload (the second page-1 request) has gone out and cards show
        waitFor(() -> firstPages() >= 2 && topics.getAdapter().getItemCount() > 0 && topics.getChildCount() > 0);
        answerData("getAllSubjects", "{\"subjecstList\":[]}", 0);
        settle();
        return main;
    }

    int count(String pathEnd) {
        int n = 0;
        for (BackendStandIn.Recorded r : backend.requests()) {
            if (r.path.endsWith(pathEnd)) {
                n++;
            }
        }
        return n;
    }

    /** Requests for the first page of the topic list. */
    int firstPages() {
        int n = 0;
        for (BackendStandIn.Recorded r : backend.requests()) {
            if (r.path.endsWith("getAllSubjects") && "1".equals(r.fields.get("pageNum"))) {
                n++;
            }
        }
        return n;
    }

    /** Taps a view of the first topic card and opens the screen it starts. */
    <T extends Activity> T fromCard(int viewId, Class<T> screen) throws Exception {
        topics.getChildAt(0).findViewById(viewId).performClick();
        return next(main, screen);
    }

    /** Topic details of topic 5 (isFans as given), opened from the discovery tab's first card. */
    TopicDetailsActivity topicDetails(int isFans, String comments) throws Exception {
        answerData("getSubjectDetail", String.format(TOPIC, isFans), 0);
        answerData("getSubjectNewComments", comments, 1);
        discoveryTab();
        TopicDetailsActivity details = fromCard(R.id.item_click, TopicDetailsActivity.class);
        request("getSubjectNewComments");
        settle();
        return details;
    }

    /** Logged in, the discovery tab's release button opens the release screen (camera and pictures allowed). */
    TopicReleaseActivity topicRelease() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        login();
        discoveryTab();
        main.findViewById(R.id.discovery_release).performClick();
        releaseIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(TopicReleaseActivity.class.getName(), releaseIntent.getComponent().getClassName());
        return Robolectric.buildActivity(TopicReleaseActivity.class, releaseIntent).setup().get();
    }

    /** The picture picker's answer: count new picture files handed back by its broadcast. */
    void pick(int count) throws Exception {
        pick(context, count);
    }

    /** The same broadcast, sent from the sender's package. */
    void pick(Context sender, int count) throws Exception {
        ArrayList<PictureBean> beans = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = folder.newFile();
            Files.write(file.toPath(), "picture".getBytes());
            PictureBean bean = new PictureBean();
            bean.setImagePath(file.getPath());
            beans.add(bean);
        }
        sender.sendBroadcast(new Intent("action.send.select.picture").putExtra("imagePaths", beans));
        settle();
    }

    /** The device's pictures, as MediaStore lists them (oldest first): files at these paths under the test folder. */
    void devicePictures(String... paths) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Pictures.paths.clear();
        for (String path : paths) {
            File file = new File(folder.getRoot(), path);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), "picture".getBytes());
            Pictures.paths.add(file.getPath());
        }
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
    }

    /** The release screen's add slot, then "from the album": the picture picker. */
    SelectPictureActivity picker(TopicReleaseActivity release) throws Exception {
        GridView grid = release.findViewById(R.id.releaseTopic_gridView);
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.item_seat).performClick();
        tapInDialog("从相册选择");
        return next(release, SelectPictureActivity.class);
    }

    /** Builds the activity that from started last, checking its class. */
    <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** The list comes to rest on its last row: what it reports to the screen's scroll listener then. */
    static void restOnLastRow(ListView list, AbsListView.OnScrollListener screen) throws Exception {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        screen.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        settle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the text view shows this text. */
    static void waitText(Activity activity, int id, String text) throws Exception {
        waitFor(() -> text.equals(text(activity, id)));
    }

    /** Whether a popup window (the login popup, the share popup) shows. */
    static boolean popupShows() {
        return popup() != null && popup().isShowing();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a toast shows this text. */
    static void waitToast(String text) throws Exception {
        waitFor(() -> text.equals(toast()));
    }

    /** Taps the view of the latest dialog that shows this text. */
    static void tapInDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), label).performClick();
    }

    /** Chooses the option at index in the report picker and confirms it, then confirms the dialog that follows. */
    static void report(int index) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && findPicker(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        findPicker(root).setValue(index);
        find(root, "确定").performClick();
        tapInDialog("确定");
    }

    /** Stands in for MediaStore's picture table: _ID and DATA of the paths devicePictures gave. */
    public static class Pictures extends ContentProvider {
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            for (int i = 0; i < paths.size(); i++) {
                cursor.addRow(new Object[]{i + 1, paths.get(i)});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static NumberPicker findPicker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
