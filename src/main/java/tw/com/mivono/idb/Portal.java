/*
 * Starts the desktop application. main sets the Nimbus look and feel, creates the per-user config
 * folder, stores the break setting and calls startProgram. startProgram first lets web.properties
 * replace DOMAIN and rebuild the URLs derived from it. If no password is set, it opens the
 * password window; otherwise it sets the proxy from the ADSL settings, opens the main UI with a
 * tray icon and queues a one-time database update.
 */
package tw.com.mivono.idb;

import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.UIManager;

import tw.com.mivono.idb.admin.Password;
import tw.com.mivono.idb.config.Config;
import tw.com.mivono.idb.database.UpdateDB;
import tw.com.mivono.idb.panels.InitialUI;
import tw.com.mivono.idb.panels.InputPassword;
import tw.com.mivono.idb.panels.ShowStop;
import tw.com.mivono.idb.proxy.ADSL;
import tw.com.mivono.idb.proxy.SetProxy;
import tw.com.mivono.idb.register.Register;
import tw.com.mivono.idb.systemTray.MySystemtray;

/**
 * <b>多功能入口類別</b>
 * <p>
 * 利用此類別，可以進行以下初始化:
 * <ol>
 * <li>初始化系統屬性:
 * <ul>
 * <li>{@code Look And Feel}</li>
 * </ul>
 * </li>
 * <li>檢驗登入密碼是否存在
 * <li>輸出ADSL設定</li>
 * </ol>
 *
 *
 */
public class Portal {

	public static String appVersion = "20111215";

	/**
	 * The URL fields below are built from DOMAIN once, when the class loads, and a later change to
	 * DOMAIN does not reach them, so initProperty reassigns each one.
	 */
	public static String DOMAIN = "http://update-server.example";

	public static String updateURL = DOMAIN + "/nga.txt";

	public static String downloadUrl = DOMAIN + "/download.php";

	public static String newsUrl = DOMAIN + "/news.php";

	public static String complain = DOMAIN + "/complain.php";

	public static String BLOCKURL = DOMAIN + "/denied.php?ip=";

	public static String reportUrl = "https://www.win.org.tw/cap/tw/";

	public static ShowStop showStop = new ShowStop();
	/**
	 * 記錄設定檔是否啟用中斷使用
	 */
	public static boolean showOnline_flag = false;
	public static int i = 0;
	/**
	 * 儲存設定檔案案路徑,若為windows則在(C:\Document an Setting\使用者名稱\.nga)，
	 * 若為mac osx則在/User/使用者名稱/.nga
	 */
	public static String CONFIG_PATH = System.getProperty("user.home") + "/.nga";

	/**
	 * 進入點函式
	 *
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		/*
		 * 設定 java 畫面外觀
		 */
		UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
		// mkdirs creates the whole .nga path, with any missing parents, before the config objects
		// below are used.
		File f = new File(CONFIG_PATH);
		if (!f.exists())
			f.mkdirs();
		/*
		 * 執行程式
		 */
		Portal p = new Portal();
		Config conf = new Config();
		conf.getConfFile();
		// The flag is kept in a public static field for other code to read; startProgram itself
		// does not use it.
		showOnline_flag = conf.hasBreak();
		p.startProgram();
	}

	/**
	 * 開啟程式,</br>
	 * <p>
	 * 開啟程式的流程如下</br>
	 * 1.讀取 /config/web.properties 的網域設定</br>
	 * 2.檢查是否已設定密碼,若無則出現輸入密碼視窗(InputPassword.java)
	 * </br>
	 * 3.初始化代理伺服器設定【 Register.java ， ADSL.java 】</br>
	 * 4.程式初始化 【 InitialUI.java】</br>
	 * 5.自動更新資料庫
	 *
	 * @return
	 */
	public Frame startProgram() {
		Password p = new Password("");
		// 初始化一些屬性
		initProperty();
		// Without a password nothing else is set up: the password entry window opens and null is
		// returned instead of a frame.
		if (p.hasPassword()) {
			new Register();

			ADSL adsl = new ADSL();
			// The ADSL settings are exported before SetProxy runs, because the proxy is configured
			// from this ADSL object.
			adsl.exportADSL();
			// 以 ADSL 設定進行代理伺服器的設定
			SetProxy spro = new SetProxy();
			spro.setProxy(adsl);

			InitialUI inst = new InitialUI();
			MySystemtray tray = new MySystemtray(inst);
			tray.useSystemTray();
			// 自動更新資料庫
			autoUpdate();
			return inst;
		} else {
			new InputPassword();
			return null;
		}
	}

	private void initProperty() {
		File f = new File(CONFIG_PATH, "/config/web.properties");
		if (f.exists()) {
			Properties p = new Properties();
			try {
				FileInputStream in = new FileInputStream(f);
				p.load(in);
				in.close();
				// If the domain key is missing, DOMAIN keeps its current value, and the rebuilt
				// URLs then equal the defaults.
				DOMAIN = p.getProperty("domain", DOMAIN);
				updateURL = DOMAIN + "/nga.txt";
				downloadUrl = DOMAIN + "/download.php";
				newsUrl = DOMAIN + "/news.php";
				complain = DOMAIN + "/complain.php";
				BLOCKURL = DOMAIN + "/denied.php?ip=";
			} catch (FileNotFoundException e) {
				// A read failure is printed and leaves DOMAIN and all URLs as they were.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 自動更新資料庫
	 */
	public void autoUpdate() {
		// The update runs once, 600000 ms (10 minutes) after this call, and does not repeat;
		// update is final so the anonymous task can use it.
		final UpdateDB update = new UpdateDB();
		// 產生一個Time物件，用來排入更新程序到Timer佇列
		Timer timer = new Timer();

		// 產生一個TimerTask物件用以定義要被排定的更新程序，此物件扮演我們所要排入佇列之更新程序的外觀
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				update.updateFormWeb();
			}
		};

		/*
		 * 排定更新程序，十分鐘後執行一次
		 */
		timer.schedule(task, 600000L);
	}

}
