/*
 * Loads ten icons, ./img/0.png through ./img/9.png, into a list where index i holds file i.png.
 */
package tw.com.mivono.idb.admin;

import java.util.ArrayList;

import javax.swing.ImageIcon;

public class NumberImage {
	public static ArrayList<ImageIcon> images(){
		ArrayList<ImageIcon> imgList = new ArrayList<ImageIcon>();
		ImageIcon imgs = null;
		for(int i=0;i<10;i++){
			imgs = new ImageIcon("./img/" + i + ".png");
			imgList.add(imgs);
		}
		return imgList;
	}

}
