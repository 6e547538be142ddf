package tw.com.mivono.idb;

import java.io.Closeable;
import java.io.File;
import java.net.Socket;

/**
 * Utility class
 *
 *
 */
public class Util {

	/**
	 * 關閉 closeable
	 *
	 * @param c
	 */
	public static void close(Closeable c) {
		try {
			c.close();
		} catch (Throwable e) {
		}
	}

	/**
	 * 關閉 socket
	 *
	 * @param s
	 */
	public static void close(Socket s) {
		try {
			s.close();
		} catch (Throwable e) {
		}
	}

	/**
	 * 刪除此資料夾及其下所有檔案與資料夾。
	 *
	 * @param dir
	 * @return 是否能成功刪除
	 */
	public static boolean deleteFolder(String dir) {
		return dir == null ? false : deleteFolder(new File(dir));
	}

	/**
	 * 刪除此資料夾及其下所有檔案與資料夾。
	 *
	 * @param dir
	 * @return 是否能成功刪除
	 */
	public static boolean deleteFolder(File dir) {
		if (!dir.isDirectory()) return false;

		try {
			for(File f : dir.listFiles()) {
				if(f.isDirectory()) deleteFolder(f);
				else f.delete();
			}

			return dir.delete();
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 若 {@code f.delete()} 失敗，當虛擬機器終止時，將進行刪除檔案之動作。
	 *
	 * @param path
	 */
	public static void deleteFileCompletely(String path) {
		deleteFileCompletely(new File(path));
	}

	/**
	 * 若 {@code f.delete()} 失敗，當虛擬機器終止時，將進行刪除檔案之動作。
	 *
	 * @param f
	 */
	public static void deleteFileCompletely(File f) {
		if (f.delete()) return;
		f.deleteOnExit();
	}
}
