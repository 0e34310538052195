/*
 * Builds a one-level tree of the given devices, with one node per kind and the devices of that
 * kind under it. A kind's label is the localized message for the device class's simple name.
 */
package art.client.GUI.components;

import art.client.models.Shared;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatTree;
import art.library.model.devices.Device;
import java.awt.BorderLayout;
import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The devices given, grouped by kind in a tree.
 */
public class PanelTreeDevices extends FlatPanel {

    public final FlatTree treeFilter = new FlatTree(object -> ((Device) object).getIdentifier());

    public PanelTreeDevices(Collection<Device> ldevice) {
        // The TreeMap keeps the kind nodes sorted by their message text, and the devices are
        // sorted by identifier before they are added, so both levels come out in order; e.g. kinds
        // Camera and Barrier appear Barrier first.
        Map<String, DefaultMutableTreeNode> kinds = new TreeMap<>();
        DefaultMutableTreeNode root = new DefaultMutableTreeNode();
        ldevice.stream().sorted(Comparator.comparing(Device::getIdentifier)).forEach(device -> kinds
                .computeIfAbsent(Shared.getMessage(device.getClass().getSimpleName()), DefaultMutableTreeNode::new)
                .add(new DefaultMutableTreeNode(device)));
        kinds.values().forEach(root::add);
        treeFilter.setRoot(root);
        setLayout(new BorderLayout());
        add(treeFilter, BorderLayout.CENTER);
    }
}
