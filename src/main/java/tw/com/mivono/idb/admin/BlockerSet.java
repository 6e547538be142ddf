/*
 * Holds four block-type switches in static fields shared by the whole program. Each is true until
 * init copies the saved values from Config; the setters change only memory, and saveBlockerSet
 * writes all four back.
 */
package tw.com.mivono.idb.admin;

import tw.com.mivono.idb.config.Config;
import tw.com.mivono.idb.database.DoubleBase64;

public class BlockerSet {
	DoubleBase64 b64 = new DoubleBase64();
	private static boolean blockType1Enable = true;
	private static boolean blockType2Enable = true;
	private static boolean blockType3Enable = true;
	private static boolean blockType4Enable = true;

	/**
	 * Call this before relying on the getters, which each return true until then.
	 */
	public static void init() {
		Config conf = new Config();
		conf.getConfFile();
		setBlockType1Enable(conf.isBlockType1());
		setBlockType2Enable(conf.isBlockType2());
		setBlockType3Enable(conf.isBlockType3());
		setBlockType4Enable(conf.isBlockType4());
	}

	public static void saveBlockerSet() {
		Config conf = new Config();
		// Loads the current config before overwriting the four values, so saveConfFile writes them
		// together with whatever getConfFile read.
		conf.getConfFile();
		conf.setBlockType1(blockType1Enable);
		conf.setBlockType2(blockType2Enable);
		conf.setBlockType3(blockType3Enable);
		conf.setBlockType4(blockType4Enable);
		conf.saveConfFile();
	}

	public static void setBlockType1Enable(boolean op) {
		blockType1Enable = op;
	}

	public static boolean isBlockType1Enable() {
		return blockType1Enable;
	}

	public static void setBlockType2Enable(boolean op) {
		blockType2Enable = op;
	}

	public static boolean isBlockType2Enable() {
		return blockType2Enable;
	}

	public static void setBlockType3Enable(boolean op) {
		blockType3Enable = op;
	}

	public static boolean isBlockType3Enable() {
		return blockType3Enable;
	}

	public static void setBlockType4Enable(boolean op) {
		blockType4Enable = op;
	}

	public static boolean isBlockType4Enable() {
		return blockType4Enable;
	}

}
