package com.solletra.rust.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** 打包 (DabActivity): main screen → mod page → 打包. */
@RunWith(RobolectricTestRunner.class)
public class DabActivityTest {
    /**
     * Kept so tests can return to the mod page after leaving the pack screen.
     */
    private DanwActivity danw;
    private DabActivity dab;

    @Before
    public void setUp() throws Exception {
        AppFixture.prepare(RuntimeEnvironment.getApplication());
        danw = DanwActivityTest.openMod("Tank Mod");
        DanwActivityTest.tap(danw, "打包");
        dab = AppFixture.follow(danw, DabActivity.class);
    }

    /** Ticks the options (convert, obfuscate, sign, template) and presses 打包. */
    private void pack(boolean convert, boolean obfuscate, boolean sign, boolean template) {
        // Every box is set explicitly on each call, so a value from an earlier pack never carries
        // over.
        dab.convertCheckBox.setChecked(convert);
        dab.obfuscateCheckBox.setChecked(obfuscate);
        dab.signCheckBox.setChecked(sign);
        dab.templateCheckBox.setChecked(template);
        dab.packButton.getView().performClick();
        AppFixture.idle();
    }

    private static List<String> entries(File zip) throws Exception {
        List<String> names = new ArrayList<>();
        // Try-with-resources closes the archive even if an entry cannot be read.
        try (ZipFile file = new ZipFile(zip)) {
            for (ZipEntry e : Collections.list(file.entries())) {
                names.add(e.getName());
            }
        }
        return names;
    }

    @Test
    public void packWritesTheRwmodAndShowsWhere() throws Exception {
        pack(false, false, false, false);
        File out = new File(AppFixture.root(), "Download/tankmod.rwmod");
        assertEquals("已打包至:" + out.getPath(), dab.statusLabel.getText());
        assertTrue(entries(out).containsAll(List.of("tank.ini", "mod-info.txt")));
        // A plain pack leaves the mod folder in place; compare the convert option, which removes
        // it.
        assertTrue(new File(AppFixture.root(), DanwActivityTest.TANK).isDirectory());
    }

    @Test
    public void signedPackPassesTheModPageCheckUntilAFileChanges() throws Exception {
        pack(false, false, true, false);
        // Packing a second time with signing still leaves a sign.rust whose tank.ini record
        // matches the file's current MD5.
        pack(false, false, true, false);
        String sign = DanwActivityTest.read(DanwActivityTest.TANK + "sign.rust");
        assertTrue(sign, sign.contains("P:tank.iniV:" + StringUtil.getFileMd5(new File(AppFixture.root(), DanwActivityTest.TANK + "tank.ini").getPath())));
        dab.onBackPressed();
        AppFixture.comeBack(danw);
        DanwActivityTest.tap(danw, "校验模组");
        // The mod page's check reports zero differences while the files still match the signing
        // record.
        assertEquals("校验结果(0)", shadowOf(DanwActivityTest.dialog()).getTitle().toString());
        assertEquals("校验通过,无修改。", shadowOf(DanwActivityTest.dialog()).getMessage().toString());
        AppFixture.write(DanwActivityTest.TANK + "tank.ini", "[core]\nname:changed\n");
        // One changed file plus one deleted file gives the count of 2 in the title below.
        new File(AppFixture.root(), DanwActivityTest.TANK + "mod-info.txt").delete();
        DanwActivityTest.tap(danw, "校验模组");
        String report = shadowOf(DanwActivityTest.dialog()).getMessage().toString();
        assertEquals("校验结果(2)", shadowOf(DanwActivityTest.dialog()).getTitle().toString());
        assertTrue(report, report.contains("tank.ini被修改。") && report.contains("mod-info.txt被删除。"));
    }

    @Test
    public void obfuscatedPackSplitsTheIniIntoRandomlyNamedFiles() throws Exception {
        pack(false, true, false, false);
        List<String> names = entries(new File(AppFixture.root(), "Download/tankmod.rwmod"));
        assertTrue(names.toString(), names.contains("mod-info.txt"));
        assertFalse(names.toString(), names.contains("tank.ini"));
        // With that option on, the ini is split into at least two entries named by 32 lowercase
        // hex characters plus .ini, and tank.ini itself is gone.
        assertTrue(names.toString(), names.stream().filter(n -> n.matches("[0-9a-f]{32}\\.ini")).count() >= 2);
    }

    @Test
    public void obfuscatedPackHoldsEveryFileItsCopyFromLinesName() throws Exception {
        AppFixture.write(DanwActivityTest.TANK + "units/base.ini", "[core]\nprice:50\n");
        // light.ini copies from base.ini, so the packed output must hold every file such
        // references name.
        AppFixture.write(DanwActivityTest.TANK + "units/light.ini", "[core]\nname:light\ncopyFrom: base.ini\n");
        pack(false, true, false, false);
        int named = 0;
        try (ZipFile zip = new ZipFile(new File(AppFixture.root(), "Download/tankmod.rwmod"))) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                // A newline is appended so a copyFrom line at the very end of an entry still ends
                // before between's closing marker.
                String text = new String(zip.getInputStream(e).readAllBytes(), "UTF-8") + "\n";
                // Only the first copyFrom line of each entry is read; its value is split on commas
                // and entries without one contribute nothing.
                for (String name : text.contains("copyFrom:") ? StringUtil.between(text, "copyFrom:", "\n").split(",") : new String[0]) {
                    assertNotNull(e.getName() + " names " + name, zip.getEntry(name));
                    named++;
                }
            }
        }
        // At least three references across all entries must have been checked, so the loop cannot
        // pass by finding none.
        assertTrue(named >= 3);
    }

    @Test
    public void convertReplacesTheFolderAndThePageLeaves() {
        pack(true, false, false, false);
        // Conversion writes the archive straight into the game's units folder and removes the
        // source folder.
        assertTrue(new File(AppFixture.root(), "rustedWarfare/units/tankmod.rwmod").isFile());
        assertFalse(new File(AppFixture.root(), DanwActivityTest.TANK).exists());
        pack(true, false, false, false);
        // The second conversion has no folder left to pack, so the status shows the invalid mod
        // directory message.
        assertEquals("无效的模组目录", dab.statusLabel.getText());
        dab.findViewById(1).performClick();
        AppFixture.comeBack(danw);
        // The mod page finishes on return because its folder no longer exists.
        assertTrue(danw.isFinishing());
    }

    @Test
    public void templateOptionStoresTheUnitsInTheTemplateLibrary() {
        pack(false, false, false, true);
        File lib = new File(RuntimeEnvironment.getApplication().getFilesDir(), "template/tankmod/tank.template");
        // The template copy must equal tank.ini byte for byte as read back through StringUtil.
        assertEquals(DanwActivityTest.read(DanwActivityTest.TANK + "tank.ini"), StringUtil.readFile(lib.getPath()));
    }
}
