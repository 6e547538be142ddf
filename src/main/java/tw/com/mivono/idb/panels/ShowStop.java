/*
 * Builds a non-resizable frame, titled as the notice for the period when going online is stopped,
 * that shows the stop image centred, sizes itself to fit the image and sits in the middle of the
 * screen. Closing it disposes only this frame.
 */
package tw.com.mivono.idb.panels;

import java.awt.BorderLayout;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ShowStop extends JFrame
{

        private static final long serialVersionUID = -2426401303272249360L;

        public ShowStop()
        {
                init();
        }
        
        public void init()
        {
                this.setTitle("停止上網時段");
                this.setIconImage(this.getToolkit().getImage("./img/logo_nga.png"));
                final ImageIcon img = new ImageIcon("./img/stop.png");
                JLabel label = new JLabel(scaleImage(img,img.getIconWidth(),img.getIconHeight()), SwingConstants.CENTER);

                  final JPanel jp = new JPanel(new BorderLayout());
                  jp.add(label, BorderLayout.CENTER);
                  this.getContentPane().add(jp);
                  // pack on the next line replaces this size with the preferred size: the label's
                  // image plus the frame borders.
                  this.setSize(img.getIconWidth(), img.getIconHeight());
                  this.pack();
                  // Centred after pack so that the final size is used.
                  this.setLocationRelativeTo(null);
                  this.setResizable(false);
                  // Closing releases this frame instead of ending the program.
                  this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
         
        }

        /**
         * Called with the image's own width and height, it returns a copy of the same size.
         */
        public ImageIcon scaleImage( ImageIcon icon, int width, int height)
        {
                Image image = icon.getImage();
                image = image.getScaledInstance(width, height, Image.SCALE_DEFAULT);
                return new ImageIcon(image);
        }
        
        public static void main(String[] args)
        {
                JFrame j = new ShowStop();
                j.setVisible(true);
        }
}
