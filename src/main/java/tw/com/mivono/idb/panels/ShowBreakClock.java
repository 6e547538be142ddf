/*
 * Draws a clock face whose hands show the minutes and seconds left in
 * ShowBreak.BreakCountBackwards.remain, redrawn once a second. A Swing Timer runs only while the
 * panel is attached to a displayed hierarchy: addNotify starts it and removeNotify stops it. On
 * each tick, actionPerformed turns remain into two rotation angles held in the instance transforms
 * and calls repaint. paint then fills the face, the rotated hands, the pivot and the tick marks.
 * Shapes and colours are static and built once in the static block, so every instance shares them;
 * only the transforms and the timer belong to each panel.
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

public class ShowBreakClock extends JPanel implements ActionListener
{
        private static final long serialVersionUID = 1L;
        /**
         * The face is 150 across from (2,2), so its centre is (77,77), the point the tick and hand
         * rotations turn about.
         */
        protected static Ellipse2D face = new Ellipse2D.Float(2, 2, 150, 150);
        /**
         * The mark and hand paths all point straight up at twelve o'clock; paint rotates copies of
         * them, never the paths themselves.
         */
        protected static GeneralPath tick = new GeneralPath();
        protected static GeneralPath hourtick;
        protected static GeneralPath minuteHand;
        protected static GeneralPath secondHand;
        protected static Color faceColor;
        protected static Color minuteColor;
        protected static Color secondColor;
        protected static Color pinColor;
        
        protected Ellipse2D pivot = new Ellipse2D.Float(72, 72, 10, 10);
        protected Ellipse2D centerPin = new Ellipse2D.Float(74, 74, 6, 6);
        
        /**
         * Both start at angle zero; the first timer tick replaces each one with a rotation about
         * (77,77).
         */
        protected AffineTransform minuteTransform = AffineTransform.getRotateInstance(0, 77, 77);
        protected AffineTransform secondTransform = AffineTransform.getRotateInstance(0, 77, 77);
        /**
         * Fires actionPerformed every 1000 ms on the event dispatch thread; it is created stopped.
         */
        protected Timer timer = new Timer(1000, this);
        
        static 
        {
                // A 3 by 6 rectangle just inside the top of the rim; the hour mark below is the
                // same width but 11 long.
                tick.moveTo(76, 4);
                tick.lineTo(79, 4);
                tick.lineTo(79, 10);
                
                tick.lineTo(76, 10);
                tick.lineTo(76, 4);
                
                hourtick = new GeneralPath();
                hourtick.moveTo(76, 4);
                hourtick.lineTo(79, 4);
                hourtick.lineTo(79, 15);
                
                hourtick.lineTo(76, 15);
                hourtick.lineTo(76, 4);
                
                minuteHand = new GeneralPath();
                // Minute hand: a narrow kite from its tip at (77,6), 8 wide at y 77, tapering to a
                // short tail at y 90 just past the centre.
                minuteHand.moveTo(77, 6);
                minuteHand.lineTo(81, 77);
                minuteHand.lineTo(77, 90);
                minuteHand.lineTo(73, 77);
                minuteHand.lineTo(77, 6);
                secondHand = new GeneralPath();
                // Second hand: a bar 3 wide running from y 5 down to y 90.
                secondHand.moveTo(76, 5);
                secondHand.lineTo(79, 5);
                secondHand.lineTo(79, 90);
                secondHand.lineTo(76, 90);
                secondHand.lineTo(76, 5);
                
                faceColor = Color.lightGray;
                minuteColor = Color.green;
                secondColor = Color.yellow;
                pinColor = Color.blue;
        }

        public ShowBreakClock( )
        {
                // 154 holds the 150 face plus its 2-pixel offset on each side.
                setPreferredSize(new Dimension(154, 154));
                setBackground(Color.WHITE);
                
        }

        public void addNotify( )
        {
                // The timer starts only once the panel has a native peer, so a panel that was
                // never shown does not keep repainting.
                super.addNotify( );
                timer.start( );
        }

        public void removeNotify( )
        {
                // Stopping before the peer is removed keeps a later tick from repainting a
                // detached panel.
                timer.stop( );
                super.removeNotify( );
        }

        public void paint(Graphics g)
        {
                // super.paint first clears to the white background set in the constructor; each
                // later fill covers what was drawn before it.
                super.paint(g);
                Graphics2D g2 = (Graphics2D)g;
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setPaint(faceColor);
                g2.fill(face);
                g2.setPaint(Color.black);
                g2.draw(face);
                
                g2.setPaint(minuteColor);
                // createTransformedShape returns a new rotated shape, so the static path stays
                // upright for the next paint and for other instances.
                g2.fill(minuteHand.createTransformedShape(minuteTransform));
                g2.setPaint(secondColor);
                g2.fill(secondHand.createTransformedShape(secondTransform));
                
                // The pivot disc is filled while the paint is still the second-hand colour.
                g2.fill(pivot);
                g2.setPaint(pinColor);
                g2.fill(centerPin);
                
                // This mark is filled in the pin colour; the gray loop's first pass, p=0, is no
                // rotation and fills the same spot again.
                g2.fill(tick);
                g2.setColor(Color.gray);
                for (double p=0; p<60; p++)
                {
                        // PI/30 is 6 degrees, so p from 0 to 59 puts one mark at each of the 60
                        // minute positions.
                        g2.fill(tick.createTransformedShape(AffineTransform.getRotateInstance(Math.PI/30.0d*p, 77, 77)));
                }
                g2.setColor(Color.black);
                for (double p=0; p<60; p++)
                {
                        // PI/6 is 30 degrees, so the 60 passes land on only 12 positions, each
                        // filled five times, giving the longer black hour marks.
                        g2.fill(hourtick.createTransformedShape(AffineTransform.getRotateInstance(Math.PI/6.0d*p, 77, 77)));
                }
                g2.setColor(Color.red);
                
                
        }
                
        public static void main(String argv[])
        {
                JFrame frame = new JFrame( );
                // Opens the clock alone in a packed frame; the hands follow whatever value remain
                // holds.
                frame.getContentPane().add(new ShowBreakClock( ));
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
                // remain is treated as seconds: remain 125 gives minutes 2 and seconds 5.
                long minutes = ShowBreak.BreakCountBackwards.remain/60;
                long seconds = ShowBreak.BreakCountBackwards.remain%60;
                // Each unit is 6 degrees clockwise from twelve, so 2 minutes turns the minute hand
                // 12 degrees.
                minuteTransform.setToRotation(Math.PI/30.0d * minutes, 77, 77);
                // Seconds 5 turns the second hand 30 degrees, and seconds 0 leaves it at twelve.
                secondTransform.setToRotation(Math.PI/30.0d * seconds, 77, 77);
                // repaint only schedules paint, which later draws with the new transforms on the
                // event thread.
                repaint( );  
        }

        
        
}
