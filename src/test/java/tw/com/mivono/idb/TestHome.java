package tw.com.mivono.idb;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import tw.com.mivono.idb.admin.ForbidTime;
import tw.com.mivono.idb.config.DefaultList;

/**
 * 測試用：清空 user.home 下的 .nga，指向本機的更新伺服器(8680)與校時伺服器，清空黑白名單
 */
public class TestHome {

	public static final String SERVER = "http://127.0.0.1:8680";

	public static void reset() throws IOException {
		File home = new File(Portal.CONFIG_PATH);
		delete(home);
		new File(home, "config").mkdirs();
		Writer w = new FileWriter(new File(home, "config/web.properties"));
		w.write("domain=" + SERVER + "\nntp=127.0.0.1\n");
		w.close();
		new DefaultList();
		ForbidTime.loadForbidList();
	}

	private static void delete(File f) {
		File[] files = f.listFiles();
		if (files != null) {
			for (File c : files)
				delete(c);
		}
		f.delete();
	}
}
