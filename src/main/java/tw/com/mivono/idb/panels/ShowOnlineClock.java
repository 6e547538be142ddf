/*
 * Draws a 100-pixel clock face whose hands show the time left in
 * ShowOnline.BeforeBreakCountBackwards.remain, refreshed by a one-second Swing Timer. The timer
 * runs only while the panel is attached: addNotify starts it and removeNotify stops it. On each
 * tick actionPerformed converts remain into rotations held in the two instance transforms and
 * calls repaint. paint then fills the face, the rotated hands, the pivot and the minute and hour
 * marks. All shapes and colours are static, built once in the static block and shared by every
 * instance; drawing never modifies them.
 */
package tw.com.mivono.idb.panels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

public class ShowOnlineClock extends JPanel implements ActionListener
{

        private static final long serialVersionUID = -3777915814762536962L;
        /**
         * The face is 100 across from (2,2), so the centre used by the tick and hand rotations is
         * (52,52).
         */
        protected static Ellipse2D face = new Ellipse2D.Float(2, 2, 100, 100);
        protected static GeneralPath tick = new GeneralPath();
        protected static GeneralPath hourtick;
        protected static GeneralPath minuteHand;
        protected static GeneralPath secondHand;
        protected static Color faceColor;
        protected static Color minuteColor;
        protected static Color secondColor;
        protected static Color pinColor;
        
        protected Ellipse2D pivot = new Ellipse2D.Float(47, 47, 10, 10);
        protected Ellipse2D centerPin = new Ellipse2D.Float(49, 49, 6, 6);
        
        /**
         * Both start at angle zero; the first timer tick replaces each one with a rotation about
         * (52,52).
         */
        protected AffineTransform minuteTransform = AffineTransform.getRotateInstance(0, 52, 52);
        protected AffineTransform secondTransform = AffineTransform.getRotateInstance(0, 52, 52);
        /**
         * Fires every 1000 ms on the event thread, separately from the countdown thread's own
         * sleep, so the two are not in step.
         */
        protected Timer timer = new Timer(1000, this);
        
        static 
        {
                // A 3 by 5 minute mark just inside the top of the rim at twelve o'clock; the hour
                // mark below is 8 long.
                tick.moveTo(51, 2);
                tick.lineTo(54, 2);
                tick.lineTo(54, 7);
                
                tick.lineTo(51, 7);
                tick.lineTo(51, 2);
                
                hourtick = new GeneralPath();
                hourtick.moveTo(51, 2);
                hourtick.lineTo(54, 2);
                hourtick.lineTo(54, 10);
                
                hourtick.lineTo(51, 10);
                hourtick.lineTo(51, 2);
                
                minuteHand = new GeneralPath();
                // Minute hand: tip at (52,6), 8 wide at y 52, with a short tail to y 65.
                minuteHand.moveTo(52, 6);
                minuteHand.lineTo(56, 52);
                minuteHand.lineTo(52, 65);
                minuteHand.lineTo(48, 52);
                minuteHand.lineTo(52, 6);
                
                secondHand = new GeneralPath();
                // Second hand: a bar 3 wide from y 5 to y 70.
                secondHand.moveTo(51, 5);
                secondHand.lineTo(54, 5);
                secondHand.lineTo(54, 70);
                secondHand.lineTo(51, 70);
                secondHand.lineTo(51, 5);
                
                faceColor = Color.lightGray;
                minuteColor = Color.green;
                secondColor = Color.yellow;
                pinColor = Color.blue;
        }

        public ShowOnlineClock( )
        {
                // 104 holds the 100 face plus its 2-pixel offset on both sides.
                setPreferredSize(new Dimension(104, 104));
                
        }

        public void addNotify( )
        {
                super.addNotify( );
                // Starts ticking only once the panel has a native peer.
                timer.start( );
        }

        public void removeNotify( )
        {
                // Stopped before the peer goes, so no tick repaints a removed panel.
                timer.stop( );
                super.removeNotify( );
        }

        public void paint(Graphics g)
        {
                super.paint(g);
                Graphics2D g2 = (Graphics2D)g;
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setPaint(faceColor);
                g2.fill(face);
                g2.setPaint(Color.black);
                g2.draw(face);
                
                g2.setPaint(minuteColor);
                // Each paint builds a new rotated copy; the static path keeps pointing at twelve.
                g2.fill(minuteHand.createTransformedShape(minuteTransform));
                g2.setPaint(secondColor);
                g2.fill(secondHand.createTransformedShape(secondTransform));
                
                // The pivot takes the second-hand colour still set on g2.
                g2.fill(pivot);
                g2.setPaint(pinColor);
                g2.fill(centerPin);
                
                // Filled in the pin colour, then covered by the gray loop's p=0 pass at the same
                // spot.
                g2.fill(tick);
                g2.setColor(Color.gray);
                for (double p=0; p<60; p++)
                {
                        // 6 degrees per step, one mark for each of the 60 minutes.
                        g2.fill(tick.createTransformedShape(AffineTransform.getRotateInstance(Math.PI/30.0d*p, 52, 52)));
                }
                g2.setColor(Color.black);
                for (double p=0; p<60; p++)
                {
                        // 30 degrees per step, so the 60 passes land on 12 hour positions, five
                        // times each.
                        g2.fill(hourtick.createTransformedShape(AffineTransform.getRotateInstance(Math.PI/6.0d*p, 52, 52)));
                }
                

                
        }
                
        public static void main(String argv[])
        {
                JFrame frame = new JFrame( );
                frame.getContentPane().add(new ShowOnlineClock( ));
                frame.pack( );
                frame.setVisible(true);
                frame.setLocationRelativeTo(null);
        }

        /* (non-Javadoc)
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e)
        {
                // remain counts seconds: 150 gives minutes 2 and seconds 30.
                long minutes = ShowOnline.BeforeBreakCountBackwards.remain/60;
                long seconds = ShowOnline.BeforeBreakCountBackwards.remain%60;
                // At 2 minutes the minute hand turns 12 degrees clockwise from twelve.
                minuteTransform.setToRotation(Math.PI/30.0d * minutes, 52, 52);
                // Seconds 30 turns the second hand 180 degrees, and seconds 0 leaves it at twelve.
                secondTransform.setToRotation(Math.PI/30.0d * seconds, 52, 52);
                repaint( );  
        }

        
        
}
