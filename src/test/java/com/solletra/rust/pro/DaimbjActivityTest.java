/*
 * Exercises the unit code editor opened on a unit .ini: display with Chinese key names,
 * highlighting, the keyword grid, value suggestions, the compile log, saving and hand-offs to
 * other screens. open writes the file (or points at a missing one), stores its folder and path in
 * QuanjblActivity statics before building the activity, then waits for the background load. tapKey
 * presses a grid key by its label, and back pauses and resumes the activity so it picks up text
 * another screen left in QuanjblActivity.
 */
package com.solletra.rust.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** 代码编辑：modCachePath 指向单位 .ini 后打开（单位查看点单位时也是这样）。 */
@RunWith(RobolectricTestRunner.class)
public class DaimbjActivityTest {
    /**
     * A unit in game codes; SHOWN is how the editor displays the same text with Chinese names for
     * section, keys and the NONE value.
     */
    static final String UNIT = "[core]\nname:tank\nprice:100\n\n[graphics]\nimage:NONE";
    static final String SHOWN = "[核心]\n名称:tank\n价格:100\n\n[图形]\n单位图像:无";
    private ActivityController<DaimbjActivity> controller;
    private DaimbjActivity editor;
    private File ini;

    private void open(String text) throws Exception {
        AppFixture.prepare(RuntimeEnvironment.getApplication());
        // A null text points at gone.ini, which is never written, to reach the missing-file path.
        ini = text == null ? new File(AppFixture.root(), "rustedWarfare/units/tankmod/gone.ini")
                : AppFixture.write("rustedWarfare/units/tankmod/tank.ini", text);
        // These statics are set before the activity is built so it opens this file in this folder.
        QuanjblActivity.setModFolder(ini.getParent());
        QuanjblActivity.modCachePath = ini.getPath();
        controller = Robolectric.buildActivity(DaimbjActivity.class).setup();
        editor = controller.get();
        // For a real file, waits until either the log list shows or the second column shows with
        // text loaded; a missing file needs no wait.
        DaimbActivityTest.waitFor(() -> text == null || editor.logList.getView().getVisibility() == View.VISIBLE
                || editor.secondColumn.getView().getVisibility() == View.VISIBLE && !editor.codeEditor.getText().isEmpty());
        AppFixture.idle();
    }

    private EditText edit() {
        return editor.codeEditor.getView();
    }

    private void tapKey(String key) {
        GridView grid = editor.keywordGrid.getView();
        // indexOf gives -1 for a label not in keywordItems, so the key must be one the grid
        // actually lists.
        int i = editor.keywordItems.indexOf(key);
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        AppFixture.idle();
    }

    private void back() {
        // Pausing and resuming stands in for returning from another screen and triggers the
        // editor's resume handling.
        controller.pause().resume();
        AppFixture.idle();
    }

    @Test
    public void opensTheUnitInChineseNames() throws Exception {
        open(UNIT);
        assertEquals(SHOWN, editor.codeEditor.getText());
        assertTrue(AppFixture.texts(editor).contains("无日志"));
        assertTrue(AppFixture.texts(editor).contains("英文"));
    }

    @Test
    public void missingFileSaysSo() throws Exception {
        open(null);
        assertTrue(AppFixture.texts(editor).contains("源文件不存在"));
    }

    @Test
    public void highlightsCommentsSectionsKnownAndUnknownWords() throws Exception {
        StringUtil.save("启用高亮", true);
        // With codes shown as Chinese names the text becomes "# 说明\n[核心]\n价格:abc", so offset 0 is
        // the comment, 5 the section, 10 the known key 价格 and 13 the value abc.
        open("# 说明\n[core]\nprice:abc");
        Map<Integer, Integer> colours = new HashMap<>();
        Spanned text = edit().getText();
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            colours.put(text.getSpanStart(span), span.getForegroundColor());
        }
        assertEquals(0xff0bbe12, (int) colours.get(0));
        assertEquals(0xffd10c0c, (int) colours.get(5));
        assertEquals(0xff0023ff, (int) colours.get(10));
        assertEquals(0xff000000, (int) colours.get(13));
    }

    @Test
    public void gridInsertsSymbolsAndSwitchesToCodes() throws Exception {
        open(UNIT);
        edit().setSelection(0);
        tapKey("#");
        // The "\\n" key inserts a backslash and n as two characters, not a line break.
        tapKey("\\n");
        assertTrue(editor.codeEditor.getText().startsWith("#\\n[核心]"));
        edit().setText(SHOWN);
        tapKey("英文");
        // Switching to English codes happens in the background; afterwards the key's label reads
        // 中文.
        DaimbActivityTest.waitFor(() -> editor.codeEditor.getText().equals(UNIT));
        assertEquals(UNIT, editor.codeEditor.getText());
        assertTrue(AppFixture.texts(editor).contains("中文"));
    }

    @Test
    public void colourPickerInsertsArgb() throws Exception {
        open(UNIT);
        edit().setSelection(edit().length());
        tapKey("颜色");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout box = (LinearLayout) shadowOf(dialog).getView();
        ((SeekBar) box.getChildAt(3)).setProgress(0);
        ((SeekBar) box.getChildAt(4)).setProgress(16);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppFixture.idle();
        assertTrue(editor.codeEditor.getText().endsWith("单位图像:无#FFFF0010"));
    }

    @Test
    public void hintsShowTheKeyDescription() throws Exception {
        open(UNIT);
        // The 提示 key turns hints on; a later tap inside a key then toasts that key's description.
        tapKey("提示");
        // The cursor sits between 价 and 格, inside the key, not at its edge.
        edit().setSelection(SHOWN.indexOf("价格") + 1);
        edit().performClick();
        assertEquals("价格：建造单位所需的资金。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void valuePanelOffersTheKeysValuesAndInsertsOne() throws Exception {
        open(UNIT);
        // Typing a key whose value is missing makes the editor offer that key's values in
        // messageList.
        edit().getText().insert(edit().length(), "\n[移动]\n移动类型:");
        DaimbActivityTest.waitFor(() -> editor.hasResults);
        assertEquals(5, editor.messageList.getListView().getAdapter().getCount());
        assertTrue(AppFixture.texts(editor).contains("陆地 LAND\n在陆地上移动。"));
        AppFixture.tapRow(editor.messageList.getListView(), 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Row 1 inserts 空中 after the colon and the panel closes again.
        assertTrue(editor.codeEditor.getText().endsWith("\n移动类型:空中"));
        assertFalse(editor.hasResults);
        assertEquals(View.GONE, editor.messageList.getView().getVisibility());
    }

    @Test
    public void compileLogListsTypeErrorsAndSaveOpensIt() throws Exception {
        open("[core]\nprice:abc\n[graphics]\nimage:tank.png\nimage_turret:SHARED:gun.png\nisBio:false");
        // gun.png is created under the app's resource/shared folder so the SHARED: reference
        // resolves and adds no error.
        new File(editor.getFilesDir(), "resource/shared").mkdirs();
        new File(editor.getFilesDir(), "resource/shared/gun.png").createNewFile();
        // Id 17 is save; when the check finds errors it opens the drawer with the log.
        editor.findViewById(17).performClick();
        DaimbActivityTest.waitFor(() -> editor.rootContainer.isDrawerOpen());
        // The two errors are abc not being a number and tank.png missing next to the ini;
        // isBio:false adds none.
        assertEquals(2, editor.errorCount);
        String log = AppFixture.texts(editor).toString();
        assertTrue(log, log.contains("\"abc\"不是数字。"));
        assertTrue(log, log.contains("引用的目标图像不存在。应位于\"" + ini.getParent() + "/tank.png\""));
        assertFalse(log, log.contains("无日志"));
    }

    @Test
    public void saveWritesCodesBack() throws Exception {
        open(UNIT);
        edit().setText(SHOWN.replace("价格:100", "价格:300"));
        editor.findViewById(17).performClick();
        AppFixture.idle();
        // Saving translates the Chinese names back into codes before writing.
        assertEquals(UNIT.replace("price:100", "price:300"), StringUtil.readFile(ini.getPath()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void crlfUnitShowsAndSavesAsTheSameUnit() throws Exception {
        // Carriage returns are dropped on load, so the display matches SHOWN and the saved file
        // has plain newlines.
        open(UNIT.replace("\n", "\r\n"));
        assertEquals(SHOWN, editor.codeEditor.getText());
        editor.findViewById(17).performClick();
        AppFixture.idle();
        assertEquals(UNIT, StringUtil.readFile(ini.getPath()));
    }

    @Test
    public void backClosesAtOnceOrAsksWhenChanged() throws Exception {
        open(UNIT);
        edit().append("\n");
        editor.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("关闭", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        // The negative button closes without saving, so the file keeps its original text.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppFixture.idle();
        assertTrue(editor.isFinishing());
        assertEquals(UNIT, StringUtil.readFile(ini.getPath()));
    }

    @Test
    public void mediaManagerGetsTheTextAndHandsItBack() throws Exception {
        open(UNIT);
        // Id 15 hands the editor text to the media screen through pendingText.
        editor.findViewById(15).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(MeitglqActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SHOWN, QuanjblActivity.pendingText);
        // Whatever the other screen leaves in pendingText replaces the editor text on resume.
        QuanjblActivity.pendingText = SHOWN.replace("无", "tank.png");
        back();
        assertTrue(editor.codeEditor.getText().endsWith("单位图像:tank.png"));
    }

    @Test
    public void codeTablePickIsInsertedAtTheCursor() throws Exception {
        open(UNIT);
        edit().setSelection(edit().length());
        tapKey("代码表");
        DaimbActivity table = AppFixture.follow(editor, DaimbActivity.class);
        DaimbActivityTest.waitFor(() -> table.selectedPaths.size() > 0);
        // A calling activity lets the table return the picked code as a result rather than only
        // copying it.
        shadowOf(table).setCallingActivity(editor.getComponentName());
        table.listView.getListView().getAdapter().getView(4, null, null).performClick();
        assertTrue(table.isFinishing());
        back();
        // The picked price code is inserted at the cursor under its Chinese name 价格.
        assertTrue(editor.codeEditor.getText().endsWith("单位图像:无价格"));
    }

    @Test
    public void templateButtonInsertsATemplate() throws Exception {
        open(UNIT);
        File template = new File(editor.getFilesDir(), "template/铁锈助手/基础.template");
        template.getParentFile().mkdirs();
        StringUtil.writeFile(template.getPath(), "[core]\nprice:300\n");
        edit().setSelection(0);
        // Id 16 lists saved templates; item 0 is the one just written, inserted at cursor 0 and
        // shown in Chinese names.
        editor.findViewById(16).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(editor.codeEditor.getText().startsWith("[核心]\n价格:300\n[核心]"));
    }
}
