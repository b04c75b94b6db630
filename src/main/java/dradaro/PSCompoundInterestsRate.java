/*
 * Shows a Swing form where the user enters principal, rate, compounding count and years. Pressing
 * Get Results parses those fields, passes them to MathsCounting.countEanings and writes the result
 * as locale currency into a read-only field. main schedules construction on the event dispatch
 * thread, and the constructor builds and shows the whole frame through initComponents. The Finish
 * button and closing the window both end the JVM.
 */
package dradaro;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.NumberFormat;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class PSCompoundInterestsRate extends JFrame {
    
    private static final long serialVersionUID = 1L;
    private JTextField amountField;
    private JTextField principalField;
    private JTextField interestsRateField;
    private JTextField timeInYearsField;
    private JTextField numberOfTimesCompoundedField;


    public PSCompoundInterestsRate() {
        initComponents();
    }

    private void initComponents() {
        try {
            // This runs before any component is created so that every field and button picks up
            // the system look; if it fails, the exception is only printed and Swing keeps its
            // default look.
            UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
        } catch( ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e ) {
            System.out.println( e );
        }
        setTitle("Compound Interests Counter");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setLocationByPlatform(true);

        //panel arrangement

        amountField = new JTextField();
        principalField = new JTextField();
        interestsRateField = new JTextField();
        timeInYearsField = new JTextField();
        numberOfTimesCompoundedField = new JTextField();

       
        // The amount field is output only and is filled by mathButtonPressed.
        amountField.setEditable(false);

        // Each field gets both a preferred and a minimum size, because GridBagLayout drops to
        // minimum sizes when the preferred ones do not fit, which would otherwise collapse the
        // text fields.
        Dimension dim = new Dimension(165, 30);
        principalField.setPreferredSize(dim);
        interestsRateField.setPreferredSize(dim);
        timeInYearsField.setPreferredSize(dim);
        amountField.setPreferredSize(dim);
        numberOfTimesCompoundedField.setPreferredSize(dim);

        numberOfTimesCompoundedField.setMinimumSize(dim);
        principalField.setMinimumSize(dim);
        interestsRateField.setMinimumSize(dim);
        timeInYearsField.setMinimumSize(dim);
        amountField.setMinimumSize(dim);


        //Button panels

        JButton mathButton  = new JButton("Get Results");
        JButton closeButton = new JButton("Finish");
        mathButton.addActionListener((ActionEvent e) -> {
            mathButtonPressed();
        });
        closeButton.addActionListener(e -> closeButtonPressed());

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        buttonPanel.add( mathButton  );
        buttonPanel.add( closeButton );


        //Secondary panels
        JPanel panel = new JPanel();
        // Labels go in column 0 and their fields in column 1, one row per value, with rows 0 to 4
        // in that order.
        panel.setLayout( new GridBagLayout() );

        panel.add(new JLabel("Principal (U.S. Dollars):"), getConstraints(0, 0));
        panel.add(principalField, getConstraints(1, 0));
        panel.add(new JLabel("Interests Rate (In Decimal):"), getConstraints(0, 1));
        panel.add(interestsRateField, getConstraints(1, 1));
        panel.add(new JLabel("Number of Times Compounded"), getConstraints(0, 2));
        panel.add(numberOfTimesCompoundedField, getConstraints(1, 2));
        panel.add(new JLabel("Time in Years:"), getConstraints(0, 3));
        panel.add(timeInYearsField, getConstraints(1, 3));
        panel.add(new JLabel("Amount:"), getConstraints(0, 4));
        panel.add(amountField, getConstraints(1, 4));


        //main panel
        add(panel, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);


        setSize(new Dimension(500, 250));
        setVisible(true);
    }

    /**
     * LINE_START aligns each cell to the leading edge, and the insets give 5 pixels above, left
     * and right and none below. No weights are set, so the grid stays centred as one block.
     */
    private GridBagConstraints getConstraints(int x, int y) {

        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.LINE_START;
        c.insets = new Insets(5, 5, 0, 5);
        c.gridx = x;
        c.gridy = y;
        return c;

    }

    private void mathButtonPressed() {
        
        // Nothing here catches bad input: blank or non-numeric text throws NumberFormatException
        // and leaves amountField unchanged. Years and compounding count must be whole numbers,
        // because parseInt rejects text such as 1.5.
        double principal           = Double.parseDouble( principalField.getText() );
        double interestsRate       = Double.parseDouble( interestsRateField.getText() );
        int time                      = Integer.parseInt( timeInYearsField.getText() );
        int numberOfTimesCompounded= Integer.parseInt( numberOfTimesCompoundedField.getText() );
        
        double amount;

        // Example: principal 1000, rate 0.05, compounded 1, time 2 gives 1102.5, which a U.S.
        // locale formats as $1,102.50.
        amount = MathsCounting.countEanings(principal, interestsRate, time, numberOfTimesCompounded);
        
        // currency format of the default locale
        NumberFormat currency = NumberFormat.getCurrencyInstance();

        amountField.setText(currency.format(amount));    

        // The console still gets the raw, unrounded double.
        System.out.println(amount);
    }

    private void closeButtonPressed() {
        // Exits with status 0, the same end as the frame's EXIT_ON_CLOSE.
        System.exit( 0 );
    }

    public static void main(String[] args) {
        
        // invokeLater makes sure the frame and its components are created on the event dispatch
        // thread, not the main thread.
        EventQueue.invokeLater(
                             () -> {
                                 new PSCompoundInterestsRate();
                             } 
        );
    
    }
}
