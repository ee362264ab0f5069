package selrarel;

import javax.swing.JPanel;

/**
 * Panel to edit an LCElement (see LCElement.getJpanelForElementEdit()).
 */
public class LCElementPanelEdit extends JPanel {

}
