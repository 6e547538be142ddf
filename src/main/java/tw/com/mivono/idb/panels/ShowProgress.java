/*
 * Shows a fixed 300 by 100 dialog with a label and an indeterminate progress bar, telling the user
 * the database is being updated and asking them to wait. Both constructors build the same content;
 * the one taking a frame makes that frame the dialog's owner.
 */
package tw.com.mivono.idb.panels;

import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class ShowProgress extends JDialog
{

        private static final long serialVersionUID = -6109273197850138919L;
        private JLabel lbl_msg;
        private JProgressBar bar;

        public ShowProgress()
        {
                super();
                initGUI();
        }
        
        public ShowProgress(JFrame frame)
        {
                super(frame);
                initGUI();
        }

        private void initGUI()
        {
                
                Toolkit tk = getToolkit();
                // Toolkit.getImage loads lazily, so a missing file leaves the icon blank instead
                // of throwing here.
                Image image = tk.getImage("./img/logo_nga.png");
                this.setIconImage(image);
                this.setLocationRelativeTo(null);
                // The title reads "Update".
                this.setTitle("更新");
                try{
                         getContentPane().setLayout(null);
                         {
                                 lbl_msg = new JLabel();
                                 getContentPane().add(lbl_msg);
                                 lbl_msg.setText("資料庫更新中，請稍候 !");
                                 lbl_msg.setBounds(14, 0, 210, 28);
                         }
                         {
                                 bar = new JProgressBar();
                                 getContentPane().add(bar);
                                 // Indeterminate mode animates without a known amount of work, so
                                 // nothing has to advance the bar.
                                 bar.setIndeterminate(true);
                                 bar.setBounds(7, 28, 280, 14);
                         }
                         // Centred again after sizing, because the earlier call ran before the
                         // dialog had a size.
                         this.setSize(300, 100);
                         this.setLocationRelativeTo(null);
                } 
                catch (Exception e)
                {
                         e.printStackTrace();
                }
        }
}
