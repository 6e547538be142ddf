/*
 * Builds a 400 by 300 white settings panel with a password caption image and a borderless image
 * button that opens ChangePassword. BlockerSet.init runs each time a panel is constructed, before
 * any widget is created. The panel is the listener for its own button; itemStateChanged has no
 * body.
 */
package tw.com.mivono.idb.panels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import tw.com.mivono.idb.admin.BlockerSet;

public class SystemPanel extends JPanel implements ActionListener, ItemListener
{
        private static final long serialVersionUID = -3569500984210921023L;
        
        private JButton changePasswordButton;
        private JLabel passwordLabel;
        private JLabel titleLabel;

        public static void main(String[] args) 
        {
                JFrame frame = new JFrame();
                // The null-layout panel reports 400 by 300 as its preferred size, and pack uses
                // that for the frame.
                frame.getContentPane().add(new SystemPanel());
                frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                frame.pack();
                frame.setVisible(true);
                
        }

        public SystemPanel() 
        {
                initGUI();
        }

        private void initGUI() 
        {
                BlockerSet.init();
                
                try 
                {
                        this.setBackground(Color.white);
                        // setSize covers parents without a layout manager, setPreferredSize covers
                        // ones that pack; both give 400 by 300.
                        this.setSize(400, 300);
                        this.setPreferredSize(new Dimension(400, 300));
                        // With a null layout the label and button appear only where their
                        // setBounds calls put them.
                        this.setLayout(null);
                        {
                                final ImageIcon imgPw = new ImageIcon("./img/pw-1.png");
                                passwordLabel = new JLabel(imgPw);
                                this.add(passwordLabel);
                                passwordLabel.setBounds(0, 7, 350, 35);
                        }
                        {
                                final ImageIcon imgModify = new ImageIcon("./img/pw.png");
                                changePasswordButton = new JButton(imgModify);
                                this.add(changePasswordButton);
                                
                                // The click is handled by this panel's actionPerformed.
                                changePasswordButton.addActionListener(this);
                                changePasswordButton.setBackground(Color.white);
                                // With a white background and no border painted, the button shows
                                // as just its image.
                                changePasswordButton.setBorderPainted(false);
                                changePasswordButton.setBounds(42, 49, 84, 35);
                        }
                } catch (Exception e) {
                e.printStackTrace();
                }
        }

        /*
         * 
         * (non-Javadoc)
         * 
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent e) 
        {
                
                final Object src = e.getSource();
                // Compared by identity, so only this panel's own button triggers the action.
                if (src == changePasswordButton) 
                {
                        // A new ChangePassword is constructed on each click, and no reference to
                        // it is kept here.
                        new ChangePassword();
                } 
                        
        }

        /*
         * 
         * (non-Javadoc)
         * 
         * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
         */
        public void itemStateChanged(ItemEvent e) {
        }

}
