/*
 * Static helpers for a mod-editing tool, all resting on the Android context held in
 * StringUtil.context. They cover mod and theme folders, Manifest.ini lookups with a fallback to
 * the default theme, and a newline-joined internal.ini store. They also translate script lines
 * both ways between code form and translated form, using the 节表 (section) and 代码表 (code) tables of
 * the database named 数据库. Each lookup reopens that database and compares a row column with the
 * stored 数据库版本. Three instance methods walk folders to copy files by extension, locate the mod
 * root holding mod-info.txt, and unzip a tree bottom-up.
 */
package com.solletra.rust.pro;

public class QuanjblActivity{
	
	/**
	 * Path fields start null until assigned, and setModFolder assigns four of them at once.
	 */
	public static String dataPath;
	public static String configPath;
	public static String filesPath;
	public static String themePath;
	public static String modCachePath;
	public static String tempPath;
	/**
	 * Text fields start as empty strings, unlike the path fields above.
	 */
	public static String resultText = "";
	public static String extraText = "";
	public static String[] appLabels = {"铁锈助手"};
	public static String modName = "";
	public static String modPath = "";
	public static String modIconPath = "";
	public static String modRootPath = "";
	public static String modDirectory = "";
	public static String pendingText = "";

	//模组目录：modPath、modRootPath、modDirectory、themePath 同为这一个目录
	public static void setModFolder(String path) {
		modPath = modRootPath = modDirectory = themePath = path;
	}

	/**
	 * Builds <cacheDir>/mod/<name>/ and creates it if absent. It returns that folder only when
	 * StringUtil.copy reports true, so a missing source or a failed copy both give the empty
	 * string.
	 */
	public static String extractModCache(String zip) {
		String unzipTarget = "";
		if (StringUtil.exists(zip)) {
			String zipName = StringUtil.getName(zip);
			String packageName = StringUtil.context.getPackageName();
			String cacheRoot = StringUtil.context.getCacheDir().getAbsolutePath() + "/mod/";
			String targetFolder = cacheRoot + zipName + "/";
			boolean dirReady = StringUtil.exists(targetFolder);
			if (!dirReady) {
				StringUtil.mkdirs(targetFolder);
			}
			if (StringUtil.copy(zip, targetFolder)) {
				unzipTarget = targetFolder;
			}
		}
		return unzipTarget;
	}

	/**
	 * Returns "无" when Manifest.ini is absent or lacks "key:". resolveThemeFile relies on that
	 * marker producing a file name that does not exist.
	 */
	public static String readManifestValue(String path, String key) {
		String txt = "无";
		String path2 = path;
		if (!path.endsWith("/")) {
			path2 = path + "/";
		}
		String ini = path2 + "Manifest.ini";
		boolean exists = StringUtil.exists(ini);
		if (exists) {
			// The added newline gives a key on the last line an end marker too: "icon:a.png" with
			// no trailing newline still yields "a.png" for key "icon".
			String data2 = StringUtil.readFile(ini) + "\n";
			String needle = key + ":";
			if (data2.contains(needle)) {
				txt = StringUtil.between(data2, key + ":", "\n");
			}
		}
		return txt;
	}

	/**
	 * Tries path + manifest value + suffix first. If that file does not exist, it builds the same
	 * name from the default theme under filesDir/theme/default/, and returns that second path
	 * without checking it.
	 */
	public static String resolveThemeFile(String path, String key, String suffix) {
		if (!path.endsWith("/")) {
			path = path + "/";
		}
		String file = path + readManifestValue(path, key) + suffix;
		boolean exists = StringUtil.exists(file);
		if (!exists) {
			String context = StringUtil.context.getPackageName();
			String defaultTheme = StringUtil.context.getFilesDir().getAbsolutePath() + "/theme/default/";
			file = defaultTheme + readManifestValue(defaultTheme, key) + suffix;
		}
		return file;
	}

	/**
	 * Overwrites filesDir/data/internal.ini with the entries joined by newlines, creating the
	 * folder first. An empty array writes nothing and leaves any old file in place.
	 */
	public static void saveInternalData(String[] data) {
		int a = data.length;
		if (a > 0) {
			String str2 = StringUtil.context.getPackageName();
			String file2 = StringUtil.context.getFilesDir().getAbsolutePath() + "/data/";
			boolean exists = StringUtil.exists(file2);
			if (!exists) {
				StringUtil.mkdirs(file2);
			}
			file2 = file2 + "internal.ini";
			String str = "";
			// A separator is added only once the text is non-empty, so leading empty entries
			// vanish: {"", "x"} is written as "x".
			for (String a2:data) {
				boolean empty = str.isEmpty();
				if (!empty) {
					str = str + "\n" + a2;
				} else {
					str = a2;
				}
			}
			StringUtil.writeFile(file2, str);
		}
	}

	/**
	 * With no file this returns the one-element array {""}, never an empty array. Otherwise it
	 * returns the file split on newlines, the counterpart of saveInternalData.
	 */
	public static String[] loadInternalData() {
		String[] strArr = new String[0b1];
		String[] a = strArr;
		String str = "";
		a[0] = str;
		String packageName = StringUtil.context.getPackageName();
		String file = StringUtil.context.getFilesDir().getAbsolutePath() + "/data/internal.ini";
		String path = "\n";
		boolean equals = StringUtil.exists(file);
		if (equals) {
			String str3 = StringUtil.readFile(file);
			a = StringUtil.split(str3, path);
		}
		return a;
	}

	//非空时追加，为空时直接取后半段
	private static String append(String text, String tail) {
		return !text.isEmpty() ? text + tail : tail;
	}

	//生成SQL字符串字面量，单引号成对转义
	private static String quoteLiteral(String value) {
		return "'" + value.replace("'", "''") + "'";
	}

	/**
	 * Code form to translated form. "[..]" lines go to expandSectionHeader. Lines with a colon
	 * that do not start with "#" are split at the first colon into key and value. Anything else
	 * comes back unchanged.
	 */
	public static String toReadableScript(String path){
		if(path.startsWith("[") && path.endsWith("]")){//是节头
			path = expandSectionHeader(path);
		}else if(path.contains(":") && !path.startsWith("#")){//是代码
			String section="[开始]" + path;
			// Prefixing "[开始]" gives between a start marker, so the key is everything before the
			// first colon.
			String temp = StringUtil.between(section, "[开始]", ":");

			if (temp.startsWith("builtFrom_")) {
				String code = StringUtil.between(temp, "builtFrom_", "_");
				// The "§" end marker lets the rest of the key be taken after the middle segment:
				// "builtFrom_1_x" gives code "1" and code2 "x", producing "建造自_1_" +
				// translateCode("x"). The middle segment stays untranslated except in the
				// animation branch.
				String code2 = StringUtil.between(temp + "§", "_" + code + "_", "§");
				temp = "建造自" + "_" + code + "_" + translateCode(code2);
			} else if (temp.startsWith("canBuild_")) {
				String code = StringUtil.between(temp, "canBuild_", "_");
				String code2 = StringUtil.between(temp + "§", "_" + code + "_", "§");
				temp = "可建造" + "_" + code + "_" + translateCode(code2);
			} else if (temp.startsWith("action_")) {
				String code = StringUtil.between(temp, "action_", "_");
				String code2 = StringUtil.between(temp + "§", "_" + code + "_", "§");
				temp = "动作" + "_" + code + "_" + translateCode(code2);
			} else if (temp.startsWith("animation_")) {
				String code = StringUtil.between(temp, "animation_", "_");
				String code2 = StringUtil.between(temp + "§", "_" + code + "_", "§");
				code2 = translateCode(code2);
				code = translateCode(code);
				temp = "动画" + "_" + code + "_" + code2;
			} else {
				temp = translateCode(temp);
			}

			// The sentinel makes the value everything after the first colon. Values starting "if "
			// are translated token by token, and all other values are translated whole.
			path = StringUtil.between(path + "§结束§", ":", "§结束§");
			path = path.trim();
			if (path.startsWith("if ")) {
				path = toReadableCode(path);
			} else {
				path = translateCode(path);
			}
			path = temp + ":" + path;
		}
		return path;
	}

	/**
	 * Rebuilds a translated condition in code form, one space-separated token at a time, using
	 * translateName. It is the counterpart of toReadableCode.
	 */
	public static String toCompactScript(String path){
		String[] a = StringUtil.split(path, " ");
		if(a.length>0) {
			path = "";
			boolean c = false;
			for (String d : a) {
				String str;
				// "name()" tokens get a leading space before the translated name.
				if (d.endsWith("()")) {
					str = append(path, " " + translateName(StringUtil.between("§开头§" + d, "§开头§", "(").trim()) + "()");
				} else if (d.contains("(") && d.contains(")")) {
					String str3 = append(path, " " + translateName(StringUtil.between("§开头§" + d, "§开头§", "(").trim()));
					String str4 = StringUtil.between(d, "(", ")");
					String str5 = append(str3, "(");
					String[] arr = StringUtil.split(str4, ",");
					if (arr.length > 0) {
						boolean e = false;
						for (String str6 : arr) {
							if (!e) {//这是第一个参数
								str5 = append(str5, translateName(StringUtil.between("§开头§" + str6, "§开头§", "=")) + "="
										+ translateName(StringUtil.between(str6 + "§结束§", "=", "§结束§")));
								e = true;
							} else {
								str5 = append(str5, "," + translateName(StringUtil.between("§开头§" + str6, "§开头§", "="))
										+ "=" + translateName(StringUtil.between(str6 + "§结束§", "=", "§结束§")));
							}
						}
					} else {//无参数
						// Reached only when split returns no pieces. It then falls back to
						// converting the joined text as a whole line.
						str5 = append(str5, toCodeScript(StringUtil.join(arr)));
					}
					str = append(str5, ")");
				} else if (d.contains("(")) {//参数展开
					String str3 = append(path, " " + translateName(StringUtil.between("§开头§" + d, "§开头§", "(").trim()));
					String str4 = StringUtil.between(d + "§结束§", "(", "§结束§");
					str = append(str3, "(");
					String[] arr = StringUtil.split(str4, ",");
					if (arr.length > 0) {
						boolean e = false;
						for (String str7 : arr) {
							if (!e) {//这是第一个参数
								str = append(str, translateName(StringUtil.between("§开头§" + str7, "§开头§", "=")) + "="
										+ translateName(StringUtil.between(str7 + "§结束§", "=", "§结束§")));
								e = true;
							} else {
								str = append(str, "," + translateName(StringUtil.between("§开头§" + str7, "§开头§", "="))
										+ "=" + translateName(StringUtil.between(str7 + "§结束§", "=", "§结束§")));
							}
						}
					} else {//无参数
						str = append(str, toCodeScript(StringUtil.join(arr)));
					}
				} else if (d.contains(")")) {//参数收起
					String b1 = StringUtil.between("§开头§" + d, "§开头§", ")");
					String[] a1 = StringUtil.split(b1, ",");
					String end;
					if (a1.length > 0) {
						boolean e = false;
						end = path;
						for (String i2 : a1) {
							if (!e) {
								end = append(end, translateName(StringUtil.between("§开头§" + i2, "§开头§", "=")) + "="
										+ translateName(StringUtil.between(i2 + "§结束§", "=", "§结束§")));
								e = true;
							} else {
								end = append(end, "," + translateName(StringUtil.between("§开头§" + i2, "§开头§", "="))
										+ "=" + translateName(StringUtil.between(i2 + "§结束§", "=", "§结束§")));
							}
						}
					} else {
						end = append(path, translateName(StringUtil.between("§开头§" + b1, "§开头§", "=")) + "="
								+ translateName(StringUtil.between(b1 + "§结束§", "=", "§结束§")));
					}
					str = append(end, ")");
				} else if (d.contains("=")) {
					str = append(path, translateName(StringUtil.between("§开头§" + d, "§开头§", "=")) + "="
							+ translateName(StringUtil.between(d + "§结束§", "=", "§结束§")));
				} else if (!c) {
					str = append(path, translateName(d));
					c = true;
				} else {
					str = append(path, " " + translateName(d));
				}
				path = str;
			}
		}
		return path;
	}

	/**
	 * Translated form back to code form, the inverse of toReadableScript. Empty input returns "".
	 * Lines that are neither headers nor "key:value" get a "#" prefix.
	 */
	public static String toCodeScript(String path){
		if(path.length()>0) {
			if (path.startsWith("[") && path.endsWith("]")) {//是节头
				path = shortenSectionHeader(path);
			} else if (path.contains(":") && !path.startsWith("#")) {//是代码
				String str = "[开始]" + path;
				String start = "[开始]";
				String midtag = ":";
				String temp = StringUtil.between(str, start, midtag);
				// The fullwidth "＃" is a start marker placed ahead of the Chinese prefix so
				// between can find the prefix. "建造自_1_y" gives "builtFrom_1_" +
				// translateName("y").
				String str3 = "＃" + temp;

				if (temp.startsWith("建造自_")) {
					String code3 = StringUtil.between(str3, "建造自_", "_");
					String code4 = StringUtil.between(str3 + "§", "_" + code3 + "_", "§");
					temp = "builtFrom" + "_" + code3 + "_" + translateName(code4);
				} else if (temp.startsWith("可建造_")) {
					String code3 = StringUtil.between(str3, "可建造_", "_");
					String code4 = StringUtil.between(str3 + "§", "_" + code3 + "_", "§");
					temp = "canBuild" + "_" + code3 + "_" + translateName(code4);
				} else if (temp.startsWith("动作_")) {
					String code3 = StringUtil.between(str3, "动作_", "_");
					String code4 = StringUtil.between(str3 + "§", "_" + code3 + "_", "§");
					temp = "action" + "_" + code3 + "_" + translateName(code4);
				} else if (temp.startsWith("动画_")) {
					String code3 = StringUtil.between(str3, "动画_", "_");
					String code4 = StringUtil.between(str3 + "§", "_" + code3 + "_", "§");
					code4 = translateName(code4);
					code3 = translateName(code3);
					temp = "animation" + "_" + code3 + "_" + code4;
				} else {
					temp = translateName(temp);
				}

				String result = "";
				String str4 = "[结束]";
				String str5 = path + str4;
				String str6 = StringUtil.between(str5, ":", str4);
				str6 = str6.trim();
				// Only values starting "如果 " are split into tokens, mirroring the "if " test in
				// toReadableScript.
				if (str6.startsWith("如果 ")) {
					str6 = toCompactScript(str6);
				} else {
					str6 = translateName(str6);
				}
				result = temp + ":" + str6;
				path = result;
			} else if (!path.startsWith("#")) {//不是注释，也不是代码，就当注释处理
				path = "#" + path;
			}
		}else{
			path = "";
		}
		return path;

	}


	/**
	 * Looks up the header's name in 节表 by column 节名. When field 3 is at most the stored version,
	 * it rewrites the header with field 2. On no match or a newer row, the header is kept.
	 */
	public static String expandSectionHeader(String path){
		//通过节表进行替换
		StringUtil.openDatabase(StringUtil.context,"数据库");
		int version = StringUtil.getInt("数据库版本");
		String a2 = StringUtil.between(path,"[","]");

		// For "[a_b_2]" the last segment "2" is kept aside, "a_b" is looked up, and the result is
		// "[" + field 2 + "_2]".
		if(a2.contains("_")){//如果存在占位标识符则取最后一个单词
			String[] arr = StringUtil.split(a2,"_");
			String end = arr[arr.length-1];

			String b = "节表";
			String d = "节名=" + quoteLiteral(StringUtil.between("[开头]"+a2,"[开头]","_"+end));
			String e = "|";
			String f = StringUtil.queryTable(b,d,e,"\n");
			arr = StringUtil.split(f,e);
			if(arr.length>0 && StringUtil.toInt(arr[3])<=version){
				path = "[" + arr[2]+"_"+end+"]";
			}
		}else{
			String b = "节表";
			String d = "节名=" + quoteLiteral(a2);
			String e = "|";
			String f = StringUtil.queryTable(b,d,e,"\n");
			String[]arr = StringUtil.split(f,e);
			if(arr.length>0 && StringUtil.toInt(arr[3])<=version){
				path = "[" + arr[2]+"]";
			}
		}
		return path;
	}
	/**
	 * Reverse of expandSectionHeader. It matches on 译名 and takes field 1, with the same
	 * trailing-segment handling and version check.
	 */
	public static String shortenSectionHeader(String path){
		//通过节表进行替换
		StringUtil.openDatabase(StringUtil.context,"数据库");
		int version = StringUtil.getInt("数据库版本");
		String a2 = StringUtil.between(path,"[","]");
		if(a2.contains("_")){//如果存在占位标识符则取最后一个单词
			String[] arr = StringUtil.split(a2,"_");
			String end = arr[arr.length-1];

			String b = "节表";
			String endtag = "_"+end;
			String starttag="[开头]";
			String d = "译名=" + quoteLiteral(StringUtil.between(starttag+a2,starttag,endtag));
			String e = "|";
			String f = StringUtil.queryTable(b,d,e,"\n");
			arr = StringUtil.split(f,e);
			if(arr.length>0 && StringUtil.toInt(arr[3])<=version){
				path = "[" + arr[1]+"_"+end+"]";
			}
		}else{
			String b = "节表";
			String d = "译名=" + quoteLiteral(a2);
			String e = "|";
			String f = StringUtil.queryTable(b,d,e,"\n");
			String[]arr = StringUtil.split(f,e);
			if(arr.length>0 && StringUtil.toInt(arr[3])<=version){
				path = "[" + arr[1]+"]";
			}
		}
		return path;
	}
	/**
	 * Looks up 代码表 by 译名 and returns field 1 when field 7 is at most the stored version. Otherwise
	 * it returns the trimmed input. The query uses the untrimmed text, so a name with surrounding
	 * spaces only matches an equally padded row.
	 */
	public static String translateName(String path){
		StringUtil.openDatabase(StringUtil.context,"数据库");
		int version = StringUtil.getInt("数据库版本");
		String date = path.trim();

		//含单引号的名称不查询
		if(!path.contains("'") && !path.isEmpty()){
			String b = "代码表";
			String d = "译名='" + path+"'";
			String e = "|";
			String f = StringUtil.queryTable(b,d,e,"\n");
			String [] arr = StringUtil.split(f,e);
			if(arr.length>0 && StringUtil.toInt(arr[7])<=version){
				date = arr[1];
			}
		}
		return date;
	}
	/**
	 * Lookup in the other direction, matching column 代码 and returning field 2 under the same
	 * field-7 version check. Here queryTable gets "§" as its row separator instead of a newline.
	 */
	public static String translateCode(String code){
		StringUtil.openDatabase(StringUtil.context,"数据库");
		int version = StringUtil.getInt("数据库版本");
		String date = code.trim();

		//含单引号的代码不查询
		if(!code.contains("'") && !code.isEmpty()){
			String b = "代码表";
			String d = "代码='" + code+"'";
			String e = "|";
			String f = StringUtil.queryTable(b,d,e,"§");
			String[] arr = StringUtil.split(f,e);
			if(arr.length>0 && StringUtil.toInt(arr[7])<=version){
				date = arr[2];
			}
		}
		return date;
	}

	/**
	 * Token-by-token translation of an "if " value into translated form. It follows the same token
	 * cases as toCompactScript, but uses translateCode and falls back to toReadableScript.
	 */
	private static String toReadableCode(String path){
		String[] a = StringUtil.split(path, " ");
		if(a.length>0) {
			path = "";
			boolean c = false;
			for (String d : a) {
				String str;
				if (d.endsWith("()")) {
					str = append(path, " " + translateCode(StringUtil.between("§开头§" + d, "§开头§", "(").trim()) + "()");
				} else if (d.contains("(") && d.contains(")")) {
					String str3 = append(path, " " + translateCode(StringUtil.between("§开头§" + d, "§开头§", "(").trim()));
					String str4 = StringUtil.between(d, "(", ")");
					String str5 = append(str3, "(");
					String[] arr = StringUtil.split(str4, ",");
					if (arr.length > 0) {
						boolean e = false;
						for (String str6 : arr) {
							if (!e) {//这是第一个参数
								str5 = append(str5, translateCode(StringUtil.between("§开头§" + str6, "§开头§", "=")) + "="
										+ translateCode(StringUtil.between(str6 + "§结束§", "=", "§结束§")));
								e = true;
							} else {
								str5 = append(str5, "," + translateCode(StringUtil.between("§开头§" + str6, "§开头§", "="))
										+ "=" + translateCode(StringUtil.between(str6 + "§结束§", "=", "§结束§")));
							}
						}
					} else {//无参数
						str5 = append(str5, toReadableScript(StringUtil.join(arr)));
					}
					str = append(str5, ")");
				} else if (d.contains("(")) {//参数展开
					String str3 = append(path, " " + translateCode(StringUtil.between("§开头§" + d, "§开头§", "(").trim()));
					String str4 = StringUtil.between(d + "§结束§", "(", "§结束§");
					str = append(str3, "(");
					String[] arr = StringUtil.split(str4, ",");
					if (arr.length > 0) {
						boolean e = false;
						for (String str7 : arr) {
							if (!e) {//这是第一个参数
								str = append(str, translateCode(StringUtil.between("§开头§" + str7, "§开头§", "=")) + "="
										+ translateCode(StringUtil.between(str7 + "§结束§", "=", "§结束§")));
								e = true;
							} else {
								str = append(str, "," + translateCode(StringUtil.between("§开头§" + str7, "§开头§", "="))
										+ "=" + translateCode(StringUtil.between(str7 + "§结束§", "=", "§结束§")));
							}
						}
					} else {//无参数
						str = append(str, toReadableScript(StringUtil.join(arr)));
					}
				} else if (d.contains(")")) {//参数收起
					String b1 = StringUtil.between("§开头§" + d, "§开头§", ")");
					String[] a1 = StringUtil.split(b1, ",");
					String end;
					if (a1.length > 0) {
						boolean e = false;
						end = path;
						for (String i2 : a1) {
							if (!e) {
								end = append(end, translateCode(StringUtil.between("§开头§" + i2, "§开头§", "=")) + "="
										+ translateCode(StringUtil.between(i2 + "§结束§", "=", "§结束§")));
								e = true;
							} else {
								end = append(end, "," + translateCode(StringUtil.between("§开头§" + i2, "§开头§", "="))
										+ "=" + translateCode(StringUtil.between(i2 + "§结束§", "=", "§结束§")));
							}
						}
					} else {
						end = append(path, translateCode(StringUtil.between("§开头§" + b1, "§开头§", "=")) + "="
								+ translateCode(StringUtil.between(b1 + "§结束§", "=", "§结束§")));
					}
					str = append(end, ")");
				} else if (d.contains("=")) {
					str = append(path, translateCode(StringUtil.between("§开头§" + d, "§开头§", "=")) + "="
							+ translateCode(StringUtil.between(d + "§结束§", "=", "§结束§")));
				} else if (!c) {
					str = append(path, translateCode(d));
					c = true;
				} else {
					str = append(path, " " + translateCode(d));
				}
				path = str;
			}
		}
		return path;
	}
	
	//扫描并写入匹配的文件
	public final void writeMatchingFiles(String srcDir,String modDir,String exlist,String exsuggest){
		
		try{
			if(StringUtil.isDirectory(modDir))//是目录
			{
				// An empty target extension falls back to exlist itself.
				if(exsuggest.isEmpty()){
					exsuggest=exlist;
				}
				
				if(StringUtil.exists(srcDir)){//路径存在
					if(StringUtil.isDirectory(srcDir)){//为目录
						String[]c=StringUtil.listFiles(srcDir);
						
						if (c .length> 0)//数据存在
						{
							for(String d: c)
							{
								if(StringUtil.isDirectory(d))//是目录
								{
									// Recursion passes the already-resolved exsuggest down.
									writeMatchingFiles(d,modDir,exlist,exsuggest);
								}
								else//是文件
								{
									String n=StringUtil.getName(d);
									String ext=StringUtil.getExtension(d);
									//逐一匹对后缀
									if(exlist.contains("|")){
										String[]extlist=StringUtil.split(exlist,"|");
										if(extlist.length>0) {
											for (String dd: extlist) {
												if(ext.equals(dd)){
													StringUtil.copyFile(d,modDir+n+"."+exsuggest);
												}
											}
										}
									}else{
										if(ext.equals(exlist))
										{
											StringUtil.copyFile(d,modDir+n+"."+exsuggest);
										}
									}
								}
							}
						}
					}
					else
					{
						//为文件
						String n=StringUtil.getName(srcDir);
						String s = StringUtil.getExtension(srcDir);
						if(exlist.contains("|")){
							String[] extlist=StringUtil.split(exlist,"|");
							if(extlist.length>0) {
								for (String dd: extlist) {
									if(s.equals(dd)){
										StringUtil.copyFile(srcDir,modDir+n+"."+exsuggest);
									}
								}
							}
						}else{
							if(s.equals(exlist))
							{
								StringUtil.copyFile(srcDir,modDir+n+"."+exsuggest);
							}
						}
					}
				}
			}
		}catch(Exception ex){
		
		}
	
	}
  
	//查找包含mod-info.txt的模组根目录，遇到rwmod或zip则放入同名文件夹后继续查找，找不到时返回空字符串
	public final String findModRoot(String path){
		String root="";
		if(StringUtil.isDirectory(path)){
			String upper=path+"/Mod-info.txt";
			String lower=path+"/mod-info.txt";
			if(StringUtil.exists(upper)){
				//大写的文件名改为小写
				StringUtil.renameFile(upper,StringUtil.replaceInFile(upper,"Mod-info.txt","mod-info.txt"));
				root=path;
			}else if(StringUtil.exists(lower)){
				root=path;
			}else{
				String [] files=StringUtil.listFiles(path);//列出目录下的所有文件
				if(files.length>0){
					for(int i=0;i<files.length&&root.isEmpty();i++){
						String file=files[i];
						if(StringUtil.isDirectory(file)){
							root=findModRoot(file);
						}else{
							try{
								String loExV=StringUtil.getExtension(file);
								if(loExV.equals("rwmod")||loExV.equals("zip")){
									//文件夹与模组包同级
									String path2=path+"/"+StringUtil.getName(file)+"/";
									StringUtil.mkdirs(path2);
									if(StringUtil.copy(file,path2)){
										root=findModRoot(path2);
									}
								}
							}catch(Exception e){
					
							}
						}
					}
				}
			}
		}
		return root;
	}

	//先处理目录下的所有内容，再处理目录本身
	public final boolean applyModFiles(String path){
		boolean is;
		String[] fs;
		int length;
		try{
			if(!StringUtil.isDirectory(path)){
				return StringUtil.unzip(path);
			}
			fs=StringUtil.listFiles(path);
			length=fs.length;
		}catch(Exception e){
			return false;
		}
		is=false;
		for(int i=0;i<length;i++){
			try{
				String f=fs[i];
				is=StringUtil.isDirectory(f)?applyModFiles(f):StringUtil.unzip(f);
			}catch(Exception e){
				return is;
			}
		}
		try{
			// If unzipping the folder itself throws, the last child's result is returned.
			is=StringUtil.unzip(path);
		}catch(Exception e){

		}
		return is;
	}

}
