/*
 * Builds and runs the Swing window of a tool that edits a device EEPROM image and transfers it
 * with avrdude. The constructor builds three panels, restores the saved window geometry, copies
 * the stored settings into the text fields and shows the frame, so every field must exist before
 * load() runs. The avrdude and device fields write back to the shared Config singleton when they
 * lose focus or when a file is picked. One memory model shows its entries in the config panel, is
 * written to or read from XML files, and is turned into an Intel hex file for flashing. Closing
 * the window saves geometry and settings, then ends the JVM.
 */
package krause.rfpower.main;

import com.apple.eawt.Application;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import krause.common.exception.ProcessingException;
import krause.memory.helper.MemoryModelHelper;
import krause.memory.intelhex.MemoryModel2IntelHexFile;
import krause.memory.model.MemoryModel;
import krause.rfpower.config.Config;
import krause.rfpower.util.Messages;
import krause.rfpower.util.SwingUtil;
import krause.rfpower.util.avrdude.AVRDude;
import krause.rfpower.util.mac.MacApplicationHandler;
import krause.util.ResourceLoader;
import krause.util.ras.logging.ApplicationLogHelper;
import krause.util.ras.logging.ErrorLogHelper;
import krause.util.ras.logging.TraceHelper;

import net.miginfocom.swing.MigLayout;

/**
 * Swing main frame.
 * This contains all Swing elements of the GUI. Event handling is simple since there is only 1 instance. So
 * all event handling is done inside this class.
 */
public class MainFrame {
  /**
   * Shared settings store: load() reads from it, the focus listeners and file pickers write to it,
   * and doShutdown() saves it to disk.
   */
  private Config config = Config.getSingleton();
  private JFrame mainFrame = null;
  private JTextField txtAvrDudePath;
  private JTextField txtAvrDudeConfig;
  private JTextField txtProcessorId;
  private JTextField txtComPort;
  private JButton btFlashWrite;
  private JTextField txtBaudrate;
  private JButton btSearchAvrDudeExec;
  private JButton btSearchAvrDudeConf;
  private JButton btReadFlash;
  /**
   * The single EEPROM image of this window: the config panel embeds its entries' text fields,
   * export writes it, import reads into it, and a flash write converts it to Intel hex.
   */
  private MemoryModel memoryModel = new RFPowerMeterMemoryModel();

  /**
   * The main panel of the service function.
   * @throws ProcessingException
   */
  protected MainFrame() throws ProcessingException {
    ApplicationLogHelper.text(this, "MainFrame", "Setting up instance...");
    // Construction does all GUI work, so the frame is visible when the constructor returns.
    createAndShowGUI();
    ApplicationLogHelper.text(this, "MainFrame", "Instance setup done!");
  }

  /**
   * Create GUI components, set them up, pack and show GUI.
   * @throws ProcessingException
   */
  private void createAndShowGUI() throws ProcessingException {
    createGUIComponents();
    // Packing first gives the frame its preferred size, which the restored size on the next lines
    // then replaces.
    getJFrame().pack();
    // Point(10,10) and 800x600 are handed to Config as defaults for the "MainWindow" key.
    config.restoreWindowPosition("MainWindow", getJFrame(), new Point(10, 10));
    config.restoreWindowSize("MainWindow", getJFrame(), new Dimension(800, 600));
    // Runs after createGUIComponents(), because it calls setText on fields that method creates,
    // and before setVisible, so the first paint already shows the stored values.
    load();
    getJFrame().setVisible(true);
  }

  private void load() {
    // Connection
    txtAvrDudeConfig.setText(config.getAvrDudeConfig());
    txtAvrDudePath.setText(config.getAvrDudePath());
    txtComPort.setText(config.getComPort());
    // String concatenation turns the stored int baud rate into field text.
    txtBaudrate.setText(config.getBaudrate() + "");
    txtProcessorId.setText(config.getProcessorId());
  }
  private void createGUIComponents() {
    TraceHelper.entry(this, "createGUIComponents");
    String title = MessageFormat.format(Messages.getString("Application.header"),
                                        Messages.getString("Application.version"),
                                        Messages.getString("Application.date"));
    JFrame frame = new JFrame(title);
    // Closing is handled only by the windowClosing handler below, so the settings are saved by
    // doShutdown() before the JVM exits.
    frame.setDefaultCloseOperation(javax.swing.JFrame.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {
        TraceHelper.entry("", "MainFrame::windowClosing");
        doShutdown();
        TraceHelper.exit("", "MainFrame::windowClosing");
      }
      @Override
      public void windowDeiconified(WindowEvent e) {
        // The de-iconify, iconify and activate handlers only write trace entries and change no
        // state.
        TraceHelper.entry("", "MainFrame::windowDeiconified");
        TraceHelper.exit("", "MainFrame::windowDeiconified");
      }
      @Override
      public void windowIconified(WindowEvent e) {
        TraceHelper.entry("", "MainFrame::windowIconified");
        TraceHelper.exit("", "MainFrame::windowIconified");
      }
      @Override
      public void windowActivated(WindowEvent e) {
        TraceHelper.entry("", "MainFrame::windowActivated");
        TraceHelper.exit("", "MainFrame::windowActivated");
      }
    });
    // On macOS the full-screen helper is looked up by reflection, so a missing class is just
    // swallowed and other failures are logged without stopping setup.
    if (config.isMac()) {
      new MacApplicationHandler(this);
      try {
        Class<?> fullScreenUtilities = Class.forName("com.apple.eawt.FullScreenUtilities");
        Class<?>[] params = new Class[]{Window.class, boolean.class};
        Method method = fullScreenUtilities.getMethod("setWindowCanFullScreen", params);
        // setWindowCanFullScreen is called as a static method, so the Class object passed as
        // receiver is ignored by reflection.
        method.invoke(fullScreenUtilities, frame, true);
      } catch (final ClassNotFoundException e) {
        // expected behavior on other platforms
      } catch (final Exception e) {
        ErrorLogHelper.exception(this, "createGUIComponents", e);
      }
    }
    frame.setResizable(true);

    if(config.isMac()) {
      // A single column that grows and fills, so each panel stretches to the frame width.
      frame.setLayout(new MigLayout("", "[grow,fill]", "[]"));
    } else {
      frame.setLayout(new MigLayout("", "[grow,fill]", "[]"));
    }
    // "wrap" starts a new row after each panel, stacking the three panels vertically in this
    // order.
    frame.add(createAvrDudePanel(),"span 3, grow, wrap");
    frame.add(createConfigPanel(),"span 3, grow, wrap");
    frame.add(createDevicePanel(),"span 3, grow, wrap");

    try {
      // Icon
      byte[] iconBytes = ResourceLoader.getResourceAsByteArray("images/logo.gif");
      Image img = Toolkit.getDefaultToolkit().createImage(iconBytes);
      frame.setIconImage(img);
      if (config.isMac()) {
        Application.getApplication().setDockIconImage(img);
      }
    } catch (Exception ex) {
      ErrorLogHelper.exception(SwingUtil.class, "createAndShowGUI", ex);
    }
    // The frame is stored only here, so getJFrame() returns null until this method finishes.
    setJFrame(frame);
    TraceHelper.exit(this, "createGUIComponents");
  }

  private Component createAvrDudePanel() {
    JPanel rc = new JPanel();
    // Three columns: a 120px label, a growing text field and a 30px search button.
    rc.setLayout(new MigLayout("", "[120px][grow][30px]", ""));

    rc.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), Messages.getString("AvrDudePanel"),
        TitledBorder.LEADING, TitledBorder.TOP, null, Color.BLACK));
    {
      JLabel label = new JLabel(Messages.getString("lblAvrDudePath"));
      rc.add(label, "");

      txtAvrDudePath = new JTextField();
      // Both path fields are read-only; only the search buttons change them, via the chooser and
      // Config.
      txtAvrDudePath.setEditable(false);
      rc.add(txtAvrDudePath, "grow");

      btSearchAvrDudeExec = SwingUtil.createJButton("Button.Search",new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent event) {
          doSearchAvrDudeExec();
        }
      });
      rc.add(btSearchAvrDudeExec,"wmin 30px,wrap");
    }
    {
      JLabel label = new JLabel(Messages.getString("lblAvrDudeConfig"));
      rc.add(label, "");

      txtAvrDudeConfig = new JTextField();
      txtAvrDudeConfig.setEditable(false);
      rc.add(txtAvrDudeConfig, "grow");

      btSearchAvrDudeConf = SwingUtil.createJButton("Button.Search", new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent event) {
          doSearchAvrDudeConf();
        }
      });
      rc.add(btSearchAvrDudeConf,"wmin 30px,wrap");
    }
    {
      JLabel label = new JLabel(Messages.getString("lblComPort"));
      rc.add(label, "");

      txtComPort = new JTextField();
      txtComPort.setColumns(4);
      txtComPort.addFocusListener(new FocusListener() {
        @Override
        public void focusLost(FocusEvent event) {
          // The COM port reaches Config only when the field loses focus, not on each keystroke.
          config.setComPort(txtComPort.getText());
        }
        @Override
        public void focusGained(FocusEvent event) {}
      });
      rc.add(txtComPort, "wrap");
    }
    {
      JLabel label = new JLabel(Messages.getString("lblBaudrate"));
      rc.add(label, "");

      txtBaudrate = new JTextField();
      txtBaudrate.setColumns(6);
      txtBaudrate.addFocusListener(new FocusListener() {
        @Override
        public void focusLost(FocusEvent event) {
          // Text that is not a whole number makes parseInt throw NumberFormatException, and the
          // stored baud rate is left unchanged.
          config.setBaudrate(Integer.parseInt(txtBaudrate.getText()));
        }
        @Override
        public void focusGained(FocusEvent event) {}
      });
      rc.add(txtBaudrate, "wrap");
    }
    return rc;
  }
  private Component createConfigPanel() {
    JPanel rc = new JPanel();
    // Five fixed 120px columns: a row label plus up to four value fields, matching the k0 to k3
    // header row.
    rc.setLayout(new MigLayout("", "[120px][120px][120px][120px][120px]", ""));
    rc.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), Messages.getString("ConfigPanel"),
        TitledBorder.LEADING, TitledBorder.TOP, null, Color.BLACK));
    {
      rc.add(new JLabel("Serial#"),"right");
      // Named entries are looked up by name, and their own text fields are placed in the panel, so
      // editing a field edits the model entry.
      rc.add(memoryModel.getEntry("SerialNo").getTextField(),"wrap");
      rc.add(new JLabel("Peak Hold"),"right");
      rc.add(memoryModel.getEntry("Peak Hold").getTextField(),"");
      rc.add(new JLabel("Peak Decay"),"right");
      rc.add(memoryModel.getEntry("Peak Decay").getTextField(),"wrap");
      rc.add(new JLabel("Average"),"right");
      rc.add(memoryModel.getEntry("Average").getTextField(),"");
      rc.add(new JLabel("Backlight"),"right");
      rc.add(memoryModel.getEntry("Backlight").getTextField(),"wrap");
      rc.add(new JLabel(),"");
      rc.add(new JLabel("k0"),"");
      rc.add(new JLabel("k1"),"");
      rc.add(new JLabel("k2"),"");
      rc.add(new JLabel("k3"),"wrap");
      rc.add(new JLabel("50MHz"),"right");
      // Coefficient rows use indices by position: row r (0 for 50MHz up to 4 for 2.000MHz) and
      // column k use index 8 + 4r + k, e.g. 450MHz k3 is 8 + 8 + 3 = 19.
      rc.add(memoryModel.getEntry(8).getTextField(),"");
      rc.add(memoryModel.getEntry(9).getTextField(),"");
      rc.add(memoryModel.getEntry(10).getTextField(),"");
      rc.add(memoryModel.getEntry(11).getTextField(),"wrap");
      rc.add(new JLabel("150MHz"),"right");
      rc.add(memoryModel.getEntry(12).getTextField(),"");
      rc.add(memoryModel.getEntry(13).getTextField(),"");
      rc.add(memoryModel.getEntry(14).getTextField(),"");
      rc.add(memoryModel.getEntry(15).getTextField(),"wrap");
      rc.add(new JLabel("450MHz"),"right");
      rc.add(memoryModel.getEntry(16).getTextField(),"");
      rc.add(memoryModel.getEntry(17).getTextField(),"");
      rc.add(memoryModel.getEntry(18).getTextField(),"");
      rc.add(memoryModel.getEntry(19).getTextField(),"wrap");
      rc.add(new JLabel("1.200MHz"),"right");
      rc.add(memoryModel.getEntry(20).getTextField(),"");
      rc.add(memoryModel.getEntry(21).getTextField(),"");
      rc.add(memoryModel.getEntry(22).getTextField(),"");
      rc.add(memoryModel.getEntry(23).getTextField(),"wrap");
      rc.add(new JLabel("2.000MHz"),"right");
      rc.add(memoryModel.getEntry(24).getTextField(),"");
      rc.add(memoryModel.getEntry(25).getTextField(),"");
      rc.add(memoryModel.getEntry(26).getTextField(),"");
      rc.add(memoryModel.getEntry(27).getTextField(),"wrap");
      // Three empty labels fill columns 1 to 3, so Import and Export land in columns 4 and 5.
      rc.add(new JLabel());
      rc.add(new JLabel());
      rc.add(new JLabel());
      rc.add(SwingUtil.createJButton("Button.Import",new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent event) {
          doMemoryModelImport();
        }
      }),"grow");
      rc.add(SwingUtil.createJButton("Button.Export",new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent event) {
          doMemoryModelExport();
        }
      }),"grow,wrap");
    }
    return rc;
  }
  protected void doResetConfig() {
    TraceHelper.entry(this, "doResetConfig");
    TraceHelper.exit(this, "doResetConfig");
  }

  protected void doMemoryModelExport() {
    TraceHelper.entry(this, "doMemoryModelExport");
    JFileChooser fc = new JFileChooser();
    fc.setDialogTitle(Messages.getString("ExportTitle"));
    fc.setApproveButtonText(Messages.getString("select"));
    fc.setApproveButtonToolTipText(Messages.getString("selectTooltip"));
    // Only .xml files are offered in the chooser list.
    FileFilter ff = new FileNameExtensionFilter("Config files (*.xml)", "xml");
    fc.setFileFilter(ff);
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    // The chooser opens on the last file used; the same Config key serves import, export and the
    // chooser's starting point.
    fc.setSelectedFile(new File(config.getLastFlashFile()));
    int returnVal = fc.showSaveDialog(mainFrame);
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      File selFile = fc.getSelectedFile();
      boolean overwrite = true;
      // The overwrite question is asked only for an existing file; a new file is written without
      // asking.
      if (selFile.exists()) {
        // Let user choose if overwrite...
        int n = JOptionPane.showOptionDialog(mainFrame,
            Messages.getString("Message.MemModelExport.1"),
            Messages.getString("Message.MemModelExport.2"),
            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
            null, null, null);
        // Only Yes overwrites. No, or closing the dialog, cancels the export.
        overwrite = (n == JOptionPane.YES_OPTION);
      }
      if (overwrite) {
        String p = selFile.getAbsolutePath();
        // The path is remembered before writing, so the next dialog opens on it even if the write
        // does not succeed.
        config.setLastFlashFile(p);
        MemoryModelHelper.write(memoryModel, p);
      }
    }

    TraceHelper.exit(this, "doMemoryModelExport");
  }

  protected void doMemoryModelImport() {
    TraceHelper.entry(this, "doMemoryModelImport");
    String p;
    JFileChooser fc = new JFileChooser();
    fc.setDialogTitle(Messages.getString("ImportTitle"));
    fc.setApproveButtonText(Messages.getString("select"));
    fc.setApproveButtonToolTipText(Messages.getString("selectTooltip"));
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    FileFilter ff = new FileNameExtensionFilter("Config files (*.xml)", "xml");
    fc.setFileFilter(ff);
    // Shares the last-file key with export, so either dialog starts from the file last used by the
    // other.
    fc.setSelectedFile(new File(config.getLastFlashFile()));
    int returnVal = fc.showOpenDialog(mainFrame);
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      // A cancelled dialog leaves the last-file setting and the model untouched.
      p = fc.getSelectedFile().getAbsolutePath();
      config.setLastFlashFile(p);
      MemoryModelHelper.read(memoryModel, p);
    }
    TraceHelper.exit(this, "doMemoryModelImport");
  }

  protected void doFlashRead() {
    TraceHelper.entry(this, "doFlashRead");
    // Built from the current field contents rather than from Config, so values typed but not yet
    // committed by focus loss are used too; a non-numeric baud rate throws here.
    AVRDude dude = new AVRDude(
      txtAvrDudePath.getText(),
      txtAvrDudeConfig.getText(),
      txtComPort.getText(),
      Integer.parseInt(txtBaudrate.getText()),
      txtProcessorId.getText()
    );
    // The path is a plain concatenation, so getTempDir() must end with a path separator; the
    // boolean result chooses between the success and error dialogs.
    if (dude.readFlash(config.getTempDir() + "FileFromDevice.eep")) {
      JOptionPane.showMessageDialog(mainFrame,
          Messages.getString("Message.ReadDev.2"),
          Messages.getString("Message.ReadDev.1"), JOptionPane.INFORMATION_MESSAGE);
    } else {
      JOptionPane.showMessageDialog(mainFrame,
          Messages.getString("Message.ReadDev.3"),
          Messages.getString("Message.ReadDev.1"), JOptionPane.ERROR_MESSAGE);
    }
    TraceHelper.exit(this, "doFlashRead");
  }

  protected void doSearchAvrDudeConf() {
    TraceHelper.entry(this, "doSearchAvrDudeConf");
    JFileChooser fc = new JFileChooser();
    fc.setApproveButtonText(Messages.getString("select"));
    fc.setApproveButtonToolTipText(Messages.getString("selectTooltip"));
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    // The chooser opens on the current config file.
    fc.setSelectedFile(new File(txtAvrDudeConfig.getText()));
    int returnVal = fc.showOpenDialog(mainFrame);
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      config.setAvrDudeConfig(fc.getSelectedFile().getAbsolutePath());
    }
    // The field is refreshed from Config in every case, so after a cancel it still shows the
    // stored value.
    txtAvrDudeConfig.setText(config.getAvrDudeConfig());
    TraceHelper.exit(this, "doSearchAvrDudeConf");
  }

  protected void doSearchAvrDudeExec() {
    TraceHelper.entry(this, "doSearchAvrDudeExec");
    JFileChooser fc = new JFileChooser();
    fc.setApproveButtonText(Messages.getString("select"));
    fc.setApproveButtonToolTipText(Messages.getString("selectTooltip"));
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    // The chooser opens on the current executable path.
    fc.setSelectedFile(new File(txtAvrDudePath.getText()));
    int returnVal = fc.showOpenDialog(mainFrame);
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      config.setAvrDudePath(fc.getSelectedFile().getAbsolutePath());
    }
    // Re-syncs the field with Config whether or not a file was chosen.
    txtAvrDudePath.setText(config.getAvrDudePath());
    TraceHelper.exit(this, "doSearchAvrDudeExec");
  }

  private void doFlashWrite() {
    TraceHelper.entry(this, "doFlashWrite");

    // A confirmation comes first, since writing changes the device memory.
    int n = JOptionPane.showOptionDialog(mainFrame,
        Messages.getString("Message.WriteDev.1"),
        Messages.getString("Message.WriteDev.4"),
        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
        null, null, null);
    // No, or closing the dialog (CLOSED_OPTION), writes nothing.
    if (n == JOptionPane.YES_OPTION) {
      String fn = config.getTempDir() + "FileToDevice.eep";
      // The model is first written as an Intel hex file in the temp directory; avrdude flashes
      // that file, not the model.
      MemoryModel2IntelHexFile writer = new MemoryModel2IntelHexFile(memoryModel, fn);
      writer.write();
      AVRDude dude = new AVRDude(
          txtAvrDudePath.getText(),
          txtAvrDudeConfig.getText(),
          txtComPort.getText(),
          Integer.parseInt(txtBaudrate.getText()),
          txtProcessorId.getText()
      );
      // Runs only after writer.write() has returned, so the file avrdude reads is complete; the
      // boolean chooses the message.
      if (dude.writeFlash(fn)) {
        JOptionPane.showMessageDialog(mainFrame,
            Messages.getString("Message.WriteDev.2"),
            Messages.getString("Message.WriteDev.4"), JOptionPane.INFORMATION_MESSAGE);
      } else {
        JOptionPane.showMessageDialog(mainFrame,
            Messages.getString("Message.WriteDev.3"),
            Messages.getString("Message.WriteDev.4"), JOptionPane.ERROR_MESSAGE);
      }
    }
    TraceHelper.exit(this, "doFlashWrite");
  }

  public void doShutdown() {
    TraceHelper.entry(this, "doShutdown");
    // Geometry is stored under the same "MainWindow" key that createAndShowGUI() restores from.
    config.storeWindowPosition("MainWindow", getJFrame());
    config.storeWindowSize("MainWindow", getJFrame());
    // Settings are saved before exiting, because System.exit ends the JVM without returning.
    config.save();
    TraceHelper.exit(this, "doShutdown");
    System.exit(0);
  }

  public JFrame getJFrame() {
    // Null until createGUIComponents() calls setJFrame().
    return mainFrame;
  }
  public void setJFrame(JFrame mainFrame) {
    this.mainFrame = mainFrame;
  }

  // Device details
  private Component createDevicePanel() {
    JPanel rc = new JPanel();
    rc.setLayout(new MigLayout("", "[120px][120px][120px][120px][120px]", ""));

    rc.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), Messages.getString("DevicePanel"),
        TitledBorder.LEADING, TitledBorder.TOP, null, Color.BLACK));
    {
      JLabel label = new JLabel(Messages.getString("lblProcessorId"));
      rc.add(label, "");

      txtProcessorId = new JTextField();
      txtProcessorId.setColumns(10);
      txtProcessorId.addFocusListener(new FocusListener() {
        @Override
        public void focusLost(FocusEvent event) {
          // The processor id reaches Config only on focus loss, like the COM port field.
          config.setProcessorId(txtProcessorId.getText());
        }
        @Override
        public void focusGained(FocusEvent event) {}
      });
      rc.add(txtProcessorId, "");
    }
    rc.add(new JLabel());
    btReadFlash = SwingUtil.createJButton("Button.ReadFlash",new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent event) {
          doFlashRead();
        }
    });
    // The read button is created disabled; the write button stays enabled.
    btReadFlash.setEnabled(false);
    rc.add(btReadFlash, "grow");
    btFlashWrite = SwingUtil.createJButton("Button.WriteFlash",new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent event) {
          doFlashWrite();
        }
    });
    rc.add(btFlashWrite, "grow");
    return rc;
  }

}
