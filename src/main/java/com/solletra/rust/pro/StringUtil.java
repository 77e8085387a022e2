/*
 * Static helpers shared across the app: settings stored as text in one SharedPreferences file, one
 * read-only SQLite database opened lazily, string helpers, file and zip operations, bitmap bounds
 * and cropping, and package and network checks. The static context must be set before any settings
 * call, lazy database open or network check, because prefs() and isOffline use it directly.
 * loadSetting fills it in if it is still null. Many public methods are alternate names that
 * delegate to a single implementation. Many failures come back as "", 0, false or an empty array
 * rather than as exceptions.
 */
package com.solletra.rust.pro;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Random;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * 公共工具：文本、文件、设置与数据库。
 * 设置全部存放在一个 SharedPreferences("settings") 里，值一律按文本保存；
 * 数据库为 files/database/ 下由设置"数据库"指定的文件（默认 official.db）。
 */
public class StringUtil {

    /** 由 BaseApplication 设置 */
    public static Context context;
    /**
     * Result of the most recent loadSetting call: true when that key was absent. There is one flag
     * for all keys, so it must be read right after the loadSetting it belongs to.
     */
    private static boolean loadFailed;
    /**
     * The one database handle used by every query. It is opened read-only and replaced when
     * openDatabase is given a different path.
     */
    private static SQLiteDatabase db;
    /**
     * Path of the last openDatabase request, kept even when opening failed. A repeat call with the
     * same path returns early only while db is open.
     */
    private static String dbPath = "";
    private static final Random RANDOM = new Random();

    // ================== 设置 ==================
    private static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE. Every setting lives in this one file, and context must
        // already be set or this throws.
        return context.getSharedPreferences("settings", 0);
    }

    /** 读取前调用：记下该项是否存在（见 loadFailed） */
    public static void loadSetting(Context c, String key) {
        if (context == null) {
            // Stores the application context rather than c, so the static field does not hold on
            // to an activity.
            context = c.getApplicationContext();
        }
        // Tests contains rather than the value, so a key saved as "" still counts as present.
        loadFailed = !prefs().contains(key);
    }
    public static void loadVariable(Context c, String key) { loadSetting(c, key); }
    public static void loadValue(Context c, String key) { loadSetting(c, key); }
    public static void ensureSetting(Context c, String key) { loadSetting(c, key); }

    /** 上一次 loadSetting 时该项不存在 */
    public static boolean loadFailed() {
        return loadFailed;
    }

    /** 不存在时为 "" */
    public static String getSetting(String key) {
        // Reads through getAll so a value stored with any type comes back as text; for example, a
        // stored Integer 5 gives "5".
        Object v = prefs().getAll().get(key);
        return v == null ? "" : String.valueOf(v);
    }
    public static String getString(String key) { return getSetting(key); }
    public static String getStringVariable(String key) { return getSetting(key); }
    public static String getValue(String key) { return getSetting(key); }
    public static String getVariable(String key) { return getSetting(key); }
    public static String getSettingString(String key) { return getSetting(key); }
    public static String getSettingValue(String key) { return getSetting(key); }

    public static long getLong(String key) {
        try {
            // Surrounding spaces are ignored, so " 42 " gives 42. Missing or non-numeric values
            // such as "" or "12a" give 0.
            return Long.parseLong(getSetting(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
    public static long getLongSetting(String key) { return getLong(key); }
    /**
     * Narrowing cast: values outside the int range wrap around instead of failing.
     */
    public static int getInt(String key) { return (int) getLong(key); }
    public static int getIntVariable(String key) { return getInt(key); }

    public static boolean getBoolean(String key) {
        // Only the exact text "true" is true; "True" and "1" are false.
        return getSetting(key).equals("true");
    }
    public static boolean getSettingBoolean(String key) { return getBoolean(key); }

    public static void save(String key, String value) {
        // apply() writes to disk asynchronously, but later reads through prefs() already see the
        // new value.
        prefs().edit().putString(key, value).apply();
    }
    /**
     * Numbers and booleans are stored as text, which getLong and getBoolean parse back.
     */
    public static void save(String key, long value) { save(key, String.valueOf(value)); }
    public static void save(String key, boolean value) { save(key, String.valueOf(value)); }

    // ================== 数据库 ==================
    /** 打开设置 key 所指的 files/database/ 下的数据库（未设置时为 official.db） */
    public static boolean openDatabase(Context c, String key) {
        String name = getSetting(key);
        // For example, a setting of "mod.db" opens <filesDir>/database/mod.db.
        return openDatabase(new File(c.getFilesDir(), "database/" + (name.isEmpty() ? "official.db" : name)).getAbsolutePath());
    }

    /** 切换到指定的数据库文件，之后的查询都用它 */
    public static synchronized boolean openDatabase(String file) {
        // Reuses the handle when the same file is already open, so calling this before each query
        // costs nothing extra.
        if (db != null && db.isOpen() && dbPath.equals(file)) {
            return true;
        }
        if (db != null) {
            // The previous database is closed before switching. If the new file then fails to
            // open, db is left null.
            db.close();
            db = null;
        }
        dbPath = file;
        // A missing file is not created: db stays null and the method returns false. Open errors
        // are handled the same way.
        if (new File(file).isFile()) {
            try {
                db = SQLiteDatabase.openDatabase(file, null, SQLiteDatabase.OPEN_READONLY);
            } catch (RuntimeException e) {
                db = null;
            }
        }
        return db != null;
    }

    // 尚未打开时打开正在使用的数据库
    private static synchronized SQLiteDatabase database() {
        // The lazy open uses the path from the 数据库 setting. With no context nothing is opened and
        // callers get null.
        if (db == null && context != null) {
            openDatabase(context, "数据库");
        }
        return db;
    }

    public static boolean tableExists(String name) {
        SQLiteDatabase d = database();
        if (d == null) {
            return false;
        }
        // Looks the name up in sqlite_master as a bound parameter; any query error counts as the
        // table being absent.
        try (Cursor c = d.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name=?", new String[]{name})) {
            return c.moveToFirst() && c.getInt(0) > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** SELECT * FROM "table" WHERE where，列以 colSep、行以 rowSep 连接；无结果或出错时为 "" */
    public static String query(String table, String where, String colSep, String rowSep) {
        return query(table, where, null, colSep, rowSep);
    }

    /** 同上，where 里的 ? 依次取 args 的值 */
    public static String query(String table, String where, String[] args, String colSep, String rowSep) {
        SQLiteDatabase d = database();
        if (d == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // The table name is double-quoted with embedded quotes doubled, so names with spaces or
        // quotes work. where is inserted as given, and args may be null when it has no ?
        // placeholders.
        try (Cursor c = d.rawQuery("SELECT * FROM \"" + table.replace("\"", "\"\"") + "\" WHERE " + where, args)) {
            while (c.moveToNext()) {
                // rowSep goes before every row except the first. For example, rows (1,a) and (2,b)
                // with colSep "," and rowSep ";" give "1,a;2,b".
                if (sb.length() > 0) {
                    sb.append(rowSep);
                }
                for (int i = 0; i < c.getColumnCount(); i++) {
                    String v = c.getString(i);
                    // SQL NULL becomes an empty column.
                    sb.append(i > 0 ? colSep : "").append(v == null ? "" : v);
                }
            }
        } catch (RuntimeException e) {
            // Any error discards the partial output and returns "", the same as no rows, so
            // callers cannot tell the two apart.
            return "";
        }
        return sb.toString();
    }
    public static String queryTable(String table, String where, String colSep, String rowSep) { return query(table, where, colSep, rowSep); }

    // ================== 文本 ==================
    /** a 首次出现之后到其后第一个 b 之间的文本，找不到时为 "" */
    public static String between(String s, String a, String b) {
        int i = s.indexOf(a);
        if (i < 0) {
            return "";
        }
        i += a.length();
        // The search for b starts right after a ends. For example, between("k=[v] [w]", "[", "]")
        // gives "v", and a missing b gives "" rather than the rest of the text.
        int j = s.indexOf(b, i);
        return j < 0 ? "" : s.substring(i, j);
    }
    public static String substringBetween(String s, String a, String b) { return between(s, a, b); }

    /** 按原文分割（非正则），空文本得到空数组，末尾的空项去掉 */
    public static String[] split(String s, String sep) {
        if (s.isEmpty()) {
            return new String[0];
        }
        // Pattern.quote makes separators such as "." or "|" literal, and an empty sep returns the
        // whole text as one item. Leading empty items are kept, so "\na" gives ["", "a"].
        return sep.isEmpty() ? new String[]{s} : s.split(Pattern.quote(sep));
    }

    public static String join(String[] arr) {
        // Counterpart of split on "\n": joins with newlines and adds no trailing newline.
        return String.join("\n", arr);
    }

    public static String replace(String s, String a, String b) {
        // Literal replacement of every occurrence, not a regex; the replaceAll alias also replaces
        // literally.
        return s.replace(a, b);
    }
    public static String replaceAll(String s, String a, String b) { return replace(s, a, b); }
    public static String replaceInFile(String s, String a, String b) { return replace(s, a, b); }

    public static String trim(String s) {
        return s.trim();
    }
    public static String normalizeText(String s) { return trim(s); }

    public static String trimStart(String s) {
        int i = 0;
        // Uses Character.isWhitespace, whereas String.trim strips chars up to U+0020. So a leading
        // U+3000 ideographic space is removed here but not by trim, and a non-breaking space is
        // kept by both.
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
            i++;
        }
        return s.substring(i);
    }

    public static int indexOf(String s, String part, int from) {
        return s.indexOf(part, from);
    }

    public static String substring(String s, int start, int end) {
        return s.substring(start, end);
    }

    public static String stringOf(int i) {
        return String.valueOf(i);
    }
    public static String toText(long l) { return String.valueOf(l); }

    /** 非数字时为 0 */
    public static int toInt(Object o) {
        try {
            // String.valueOf turns null into "null", which fails to parse and gives 0. Values
            // beyond the int range also give 0.
            return Integer.parseInt(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 两数相除，结果最多保留两位小数 */
    public static String divide(String a, String b) {
        // Rounds half up to two places and strips trailing zeros: 10/4 gives "2.5", 2/3 gives
        // "0.67", 6/2 gives "3". toPlainString keeps 100/1 as "100" instead of "1E+2". Non-numeric
        // text throws NumberFormatException, and a zero divisor throws ArithmeticException.
        return new BigDecimal(a).divide(new BigDecimal(b), 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** 0 到 n（含） */
    public static int random(int n) {
        // n + 1 is the exclusive bound, so random(3) gives 0 through 3. n below 0 makes nextInt
        // throw IllegalArgumentException.
        return RANDOM.nextInt(n + 1);
    }

    // ================== 文件 ==================
    public static boolean exists(String path) {
        return new File(path).exists();
    }
    public static boolean fileExists(String path) { return exists(path); }

    public static boolean isDirectory(String path) {
        return new File(path).isDirectory();
    }

    public static File getFile(String path) {
        return new File(path);
    }

    public static long fileSize(String path) {
        // length() is 0 for a missing path, so 0 does not prove the file is empty.
        return new File(path).length();
    }

    /** 扩展名（不含点），没有时为 "" */
    public static String getExtension(String path) {
        String name = new File(path).getName();
        // Looks only at the last name segment, so dots in directory names are ignored. "a.tar.gz"
        // gives "gz" and ".nomedia" gives "nomedia".
        int i = name.lastIndexOf('.');
        return i < 0 ? "" : name.substring(i + 1);
    }
    public static String extension(String path) { return getExtension(path); }

    /** 不含扩展名的文件名 */
    public static String getName(String path) {
        String name = new File(path).getName();
        int i = name.lastIndexOf('.');
        // "a.tar.gz" gives "a.tar", and ".nomedia" gives "".
        return i < 0 ? name : name.substring(0, i);
    }
    public static String getFileName(String path) { return getName(path); }
    public static String baseName(String path) { return getName(path); }
    public static String getBaseName(String path) { return getName(path); }
    public static String getNameWithoutExtension(String path) { return getName(path); }

    public static boolean mkdirs(String path) {
        // Returns false when the directory already exists, not only on failure.
        return new File(path).mkdirs();
    }
    public static boolean makeDirs(String path) { return mkdirs(path); }
    public static boolean createDirectory(String path) { return mkdirs(path); }

    public static boolean createFile(String path) {
        File f = new File(path);
        try {
            // Creates missing parent directories first. createNewFile returns false if the file
            // already exists.
            f.getParentFile().mkdirs();
            return f.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** 只删除文件或空目录 */
    public static boolean delete(String path) {
        return new File(path).delete();
    }
    public static boolean deleteFile(String path) { return delete(path); }

    public static boolean renameFile(String from, String to) {
        return new File(from).renameTo(new File(to));
    }

    /** 目录下各项的完整路径（按名称排序，sort 为 1 时不区分大小写，foldersFirst 时目录在前） */
    public static String[] listFiles(String path, int sort, boolean foldersFirst) {
        File[] files = new File(path).listFiles();
        // listFiles is null for a missing path, a plain file or an unreadable directory, and all
        // three give an empty array.
        if (files == null) {
            return new String[0];
        }
        // With foldersFirst, a directory and a file compare by type only, and two entries of the
        // same type compare by name. sort 1 ignores case; any other value compares char codes, so
        // "B" sorts before "a".
        Arrays.sort(files, (x, y) -> foldersFirst && x.isDirectory() != y.isDirectory() ? (x.isDirectory() ? -1 : 1)
                : sort == 1 ? x.getName().compareToIgnoreCase(y.getName()) : x.getName().compareTo(y.getName()));
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getAbsolutePath();
        }
        return paths;
    }
    public static String[] listFiles(String path) { return listFiles(path, 0, false); }
    public static String[] listPaths(String path) { return listFiles(path); }
    public static String[] listDirectory(String path, int sort, boolean foldersFirst) { return listFiles(path, sort, foldersFirst); }
    public static String[] listEntries(String path, int sort, boolean foldersFirst) { return listFiles(path, sort, foldersFirst); }
    public static String[] listFilesSorted(String path, int sort, boolean foldersFirst) { return listFiles(path, sort, foldersFirst); }

    public static byte[] readBytes(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Loads the whole file into memory. Errors propagate to the caller, unlike in
            // readFile.
            copyStream(in, out);
            return out.toByteArray();
        }
    }

    /** 文件不存在或读不出时为 "" */
    public static String readFile(String path) {
        try {
            // Decodes as UTF-8, and malformed bytes become U+FFFD instead of failing.
            return new String(readBytes(path), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
    /** 文本文件：Windows 行尾 (\r\n) 读作 \n */
    public static String readText(String path) { return readFile(path).replace("\r\n", "\n"); }

    public static byte[] readImageBytes(Context c, String path) {
        try {
            return readBytes(path);
        } catch (IOException e) {
            // Read failures give an empty array; c is not used.
            return new byte[0];
        }
    }

    /** 写入文件，缺少的上级目录一并创建 */
    public static boolean writeBytes(String path, byte[] data) {
        File f = new File(path);
        // getAbsoluteFile makes getParentFile non-null even for a bare relative name like "a.txt".
        f.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            // Overwrites any existing file, since FileOutputStream truncates on open, so a failed
            // write can leave it shorter.
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
    /**
     * Encodes as UTF-8, matching readFile.
     */
    public static boolean writeFile(String path, String text) { return writeBytes(path, text.getBytes(StandardCharsets.UTF_8)); }
    public static boolean writeText(String path, String text) { return writeFile(path, text); }

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        // read returns -1 at end of stream and never 0 for a non-empty buffer, so > 0 is a
        // complete end test.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
    }

    public static boolean copyTo(InputStream in, String dest) {
        File f = new File(dest);
        f.getAbsoluteFile().getParentFile().mkdirs();
        // The given stream is declared as a resource, so it is closed even when opening dest
        // fails; callers hand over ownership of it.
        try (InputStream i = in; OutputStream out = new FileOutputStream(f)) {
            copyStream(i, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** 复制文件，缺少的上级目录一并创建 */
    public static boolean copyFile(String src, String dest) {
        try {
            // If src cannot be opened, FileNotFoundException is caught here and nothing is written
            // to dest.
            return copyTo(new FileInputStream(src), dest);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyAsset(Context c, String asset, String dest) {
        try {
            // The asset name is relative to the assets folder. A missing asset fails at open and
            // returns false.
            return copyTo(c.getAssets().open(asset), dest);
        } catch (IOException e) {
            return false;
        }
    }

    public static String getFileMd5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            // Any error, including a missing file, gives "".
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // %02x keeps leading zeros, so each successful result is 32 lowercase hex
                // characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
    public static String getFileHash(String path) { return getFileMd5(path); }

    // ================== 压缩 ==================
    /** 把 zip 包解压到 dir */
    public static boolean unzip(String zip, String dir) {
        try (ZipFile zf = new ZipFile(zip)) {
            for (Enumeration<? extends ZipEntry> e = zf.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                File out = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    // Directory entries are created explicitly, and copyTo creates parents for
                    // file entries, so archives without directory entries still extract.
                    out.mkdirs();
                } else if (!copyTo(zf.getInputStream(entry), out.getPath())) {
                    // Stops at the first entry that fails; files already written stay in place.
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
    /** 解压到包所在的目录 */
    public static boolean unzip(String zip) { return unzip(zip, new File(zip).getAbsoluteFile().getParent()); }
    /** 模组包放入文件夹：即解压到该文件夹 */
    public static boolean copy(String zip, String dir) { return unzip(zip, dir); }

    /** 把目录里的内容（相对路径）打包为 zip */
    public static boolean zipFolder(String folder, String zip) {
        File out = new File(zip);
        // Same reason as writeBytes: the absolute form always has a parent to create.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(out))) {
            // An empty prefix makes entries relative to folder, so folder/x/y.txt becomes
            // "x/y.txt". The folder itself gets no entry.
            addToZip(zos, new File(folder), "");
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void addToZip(ZipOutputStream zos, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        // A missing or unreadable folder adds nothing, so zipFolder still returns true with an
        // empty archive.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Empty subdirectories produce no entry, because only files are written.
                addToZip(zos, f, prefix + f.getName() + "/");
            } else {
                // Entry names use '/' separators, since prefix is built with "/".
                zos.putNextEntry(new ZipEntry(prefix + f.getName()));
                try (InputStream in = new FileInputStream(f)) {
                    copyStream(in, zos);
                }
                zos.closeEntry();
            }
        }
    }

    // ================== 图片 ==================
    private static BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header and allocates no pixels. outWidth and outHeight
        // are -1 when the file cannot be decoded.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        return o;
    }
    public static int getImageWidth(Context c, String path) { return bounds(path).outWidth; }
    public static int getImageHeight(Context c, String path) { return bounds(path).outHeight; }

    /** 取图片左上角 width x height 的部分，返回 PNG 数据 */
    public static byte[] cropImage(byte[] data, int width, int height) {
        Bitmap src = BitmapFactory.decodeByteArray(data, 0, data.length);
        // width and height must fit inside the decoded image, or createBitmap throws
        // IllegalArgumentException.
        Bitmap part = Bitmap.createBitmap(src, 0, 0, width, height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored.
        part.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static int getScreenWidth(Context c) {
        // Current width in pixels, which changes with screen orientation.
        return c.getResources().getDisplayMetrics().widthPixels;
    }

    // ================== 应用与网络 ==================
    private static PackageInfo packageInfo(Context c, String pkg) {
        try {
            return c.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed maps to null, which the callers below turn into
            // false, "" or 0.
            return null;
        }
    }

    public static boolean isAppInstalled(Context c, String pkg) {
        // An empty package name is rejected before PackageManager is asked.
        return !pkg.isEmpty() && packageInfo(c, pkg) != null;
    }
    public static boolean isInstalled(Context c, String pkg) { return isAppInstalled(c, pkg); }

    /** 未安装时为 "" */
    public static String versionName(Context c, String pkg) {
        PackageInfo p = packageInfo(c, pkg);
        return p == null || p.versionName == null ? "" : p.versionName;
    }
    public static String getVersionName(Context c, String pkg) { return versionName(c, pkg); }

    /** 未安装时为 0 */
    public static int versionCode(Context c, String pkg) {
        PackageInfo p = packageInfo(c, pkg);
        // The long version code is cast to int, keeping its low 32 bits.
        return p == null ? 0 : (int) p.getLongVersionCode();
    }

    public static String appName(Context c, String pkg) {
        PackageInfo p = packageInfo(c, pkg);
        return p == null ? "" : p.applicationInfo.loadLabel(c.getPackageManager()).toString();
    }

    /** 没有可用网络 */
    public static boolean isOffline() {
        // Uses the static context, so it must be set. getActiveNetworkInfo is null when no network
        // is active.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }
    public static boolean isNetworkUnavailable() { return isOffline(); }
    public static boolean isNoticeDisabled() { return isOffline(); }
}
