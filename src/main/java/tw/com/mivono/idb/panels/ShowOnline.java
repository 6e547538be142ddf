/*
 * Shows a small, 40%-opaque, always-on-top window near the top right of the screen that counts
 * down the last three minutes before a break. init places a background image, three digit labels
 * and a ShowOnlineClock at fixed pixel positions, then starts a BeforeBreakCountBackwards thread.
 * That thread decrements the shared static remain about once a second. It hides
 * BreakTime.showOnline whenever remain is zero or above 180, and otherwise pushes digit images
 * into the labels through invokeLater. ShowOnlineClock reads the same remain on its own timer to
 * turn its hands, and the mouse handlers let the user drag the borderless window.
 */
package tw.com.mivono.idb.panels;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import tw.com.mivono.idb.Portal;
import tw.com.mivono.idb.admin.BreakTime;
import tw.com.mivono.idb.admin.NumberImage;

public class ShowOnline extends JWindow implements MouseMotionListener, MouseListener
{

        private static final long serialVersionUID = 9102754115327895254L;
        /**
         * Offset of the last press inside the window, set by mousePressed and read by
         * mouseDragged.
         */
        int mx;
        int my;
        
        public ShowOnline()
        {
                init();
        }
        
        public void init()
        {
                // Makes the whole window, images included, 40% opaque.
                this.setOpacity(0.4f);
                Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
                // With a null layout each child appears only where its setBounds call puts it, so
                // moving any artwork means editing these coordinates.
                this.setLayout(null);
                
                // Minute digit label; it starts with this image and the countdown thread swaps in
                // others.
                ImageIcon imgMin = new ImageIcon("./img/3.png");
                // Scaling to the icon's own width and height leaves its size unchanged.
                imgMin = scaleImage(imgMin,imgMin.getIconWidth(),imgMin.getIconHeight());
                JLabel min = new JLabel(imgMin);
                getContentPane().add(min);
                min.setBounds(100, 0, 12, 19);
                
                // Tens and units of the seconds, placed 19 pixels apart to the right of the minute
                // digit.
                ImageIcon imgSec1 = new ImageIcon("./img/0.png");
                imgSec1 = scaleImage(imgSec1,imgSec1.getIconWidth(),imgSec1.getIconHeight());
                JLabel sec1 = new JLabel(imgSec1);
                getContentPane().add(sec1);
                sec1.setBounds(165, 0, 30, 19);
                
                ImageIcon imgSec2 = new ImageIcon("./img/0.png");
                imgSec2 = scaleImage(imgSec2,imgSec2.getIconWidth(),imgSec2.getIconHeight());
                JLabel sec2 = new JLabel(imgSec2);
                getContentPane().add(sec2);
                sec2.setBounds(184, 0, 30, 19);
                

                
                // The background is added after the digits because in a null-layout container the
                // components added earlier are painted on top, so the digits show over it.
                final ImageIcon img = new ImageIcon("./img/online.png");
                JLabel label = new JLabel(scaleImage(img,img.getIconWidth(),img.getIconHeight()));
                label.setBounds(0, 0, img.getIconWidth(), img.getIconHeight());
                getContentPane().add(label);
                
                // The clock panel is given an area of 104 by 113 at (112,21).
                JPanel stopwatch = new JPanel();
                stopwatch.setBounds(112, 21, 104, 113);
                stopwatch.add(new ShowOnlineClock());
                getContentPane().add(stopwatch);
               
                // pack and centring run first, then setBounds overrides both: the window sits 450
                // pixels left of the right screen edge at the top, as wide as the background image
                // and 130 high.
                this.pack();
                this.setLocationRelativeTo(null);
                this.setBounds(screen.width-450, 0, img.getIconWidth(), 130);
                
                // The window listens to its own presses and drags so the user can move it.
                addMouseMotionListener(this);
                addMouseListener(this);
                
                // Each ShowOnline built starts another such thread, and all of them write the same
                // static remain.
                BeforeBreakCountBackwards r = new BeforeBreakCountBackwards(min,sec1,sec2);
                r.start();
                
                 // Keeps the reminder above other windows.
                 this.setAlwaysOnTop(true);
        }

        /**
         * Returns a new icon built from Image.getScaledInstance; the source icon is left as it
         * was.
         */
        public ImageIcon scaleImage( ImageIcon icon, int width, int height)
        {
                Image image = icon.getImage();
                image = image.getScaledInstance(width, height, Image.SCALE_DEFAULT);
                return new ImageIcon(image);
        }
        
        public static void main(String[] args)
        {
                
        }

        /* (non-Javadoc)
         * @see java.awt.event.MouseMotionListener#mouseDragged(java.awt.event.MouseEvent)
         */
        @Override
        public void mouseDragged(MouseEvent e)
        {
                // Keeps the pressed point under the cursor: press at (10,5) inside the window,
                // drag the cursor to screen (500,300), and the window moves to (490,295).
                this.setLocation(e.getXOnScreen()-mx, e.getYOnScreen()-my);
        }

        /* (non-Javadoc)
         * @see java.awt.event.MouseMotionListener#mouseMoved(java.awt.event.MouseEvent)
         */
        @Override
        public void mouseMoved(MouseEvent e)
        {
                
        }

        /* (non-Javadoc)
         * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
         */
        @Override
        public void mouseClicked(MouseEvent e)
        {
                
        }

        /* (non-Javadoc)
         * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
         */
        @Override
        public void mouseEntered(MouseEvent e)
        {
                
        }

        /* (non-Javadoc)
         * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
         */
        @Override
        public void mouseExited(MouseEvent e)
        {
                
        }

        /* (non-Javadoc)
         * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
         */
        @Override
        public void mousePressed(MouseEvent e)
        {
                // These coordinates are relative to the window, which is the event source, so they
                // give the grab offset used while dragging.
                mx = e.getX();
                my = e.getY();
                
        }

        /* (non-Javadoc)
         * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
         */
        @Override
        public void mouseReleased(MouseEvent e)
        {
                
        }
        
        /**
         * Countdown thread that loops without end, about one pass a second, writing to the three
         * digit labels ShowOnline hands it.
         */
        public static class BeforeBreakCountBackwards extends Thread
        {
                JLabel min;
                JLabel sec1;
                JLabel sec2;
                /**
                 * Seconds left before the break; ShowOnlineClock.actionPerformed reads it to set
                 * its clock hands.
                 */
                public static long remain=0;
                
                public BeforeBreakCountBackwards(JLabel min,JLabel sec1,JLabel sec2)
                {
                        this.min = min;
                        this.sec1 = sec1;
                        this.sec2 = sec2;
                }
                
                public void run()
                {
                        // Digit images looked up by value; the indexes below reach 9, so the list
                        // must hold at least ten entries.
                        final ArrayList<ImageIcon> imgList = NumberImage.images();
                        
                        while (true)
                        {
                                // Until BreakTime.showOnline is set, the loop goes straight round
                                // again without reaching the sleep at the end.
                                if(BreakTime.showOnline==null)
                                {
                                        continue;
                                }
                                // At zero the window is hidden on every pass and remain stays
                                // zero; this loop only ever hides the window and never shows it.
                                if (remain==0)
                                {
                                        // Swing components are changed on the event dispatch
                                        // thread, hence invokeLater.
                                        SwingUtilities.invokeLater(new Runnable(){
                                                public void run()
                                                {
                                                        BreakTime.showOnline.setVisible(false);
                                                }
                                        });
                                } 
                                else 
                                {
                                        // One decrement per pass; with the one-second sleep this
                                        // counts down in roughly real seconds.
                                        remain--;
                                        // only the last three minutes before the break are shown
                                        if (remain>3*60 || remain==0)
                                        {
                                                SwingUtilities.invokeLater(new Runnable() {
                                                        public void run()
                                                        {
                                                                BreakTime.showOnline.setVisible(false);
                                                        }
                                                });
                                        }
                                        else
                                        {
                                               // When the flag is off the labels keep their last
                                               // images and the window is not hidden.
                                               if (Portal.showOnline_flag)
                                                {
                                                                SwingUtilities.invokeLater(new Runnable()
                                                                {
                                                                        public void run()
                                                                        {
                                                                                
                                                                                // remain is read when this task runs on the event
                                                                                // thread, not when it was queued. For remain 125 the
                                                                                // minute image is 2, the tens image 0 and the units
                                                                                // image 5; since remain is at most 180 here, the
                                                                                // minute index stays within 0 to 3.
                                                                                min.setIcon(imgList.get(((int)(remain/60))));
                                                                                sec1.setIcon(imgList.get(((int)(remain%60))/10));
                                                                                sec2.setIcon(imgList.get(((int)(remain%60))%10));
                                                                        }
                                                                });
                                                        
                                                }
                                               
                                        }
                                }
                        try
                        {
                                // Paces the loop; an interrupt is printed and the loop carries on.
                                Thread.sleep(1000);
                        }
                        catch (InterruptedException e)
                        {
                                e.printStackTrace();
                        }
                        
                        }
                        
                }
                
        }
}
