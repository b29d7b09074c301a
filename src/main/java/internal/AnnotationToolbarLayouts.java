/*
 * Builds six fixed toolbar layouts by filling public static lists of ToolbarItemGroup entries in
 * the static block below. Class initialization runs that block before another class can read the
 * fields. Each entry is either a group id paired with an array of item ids, or a single id with no
 * array. From PRIMARY_ITEMS to READ_ITEMS the lists hold 4, 5, 6, 8, 10 and 26 entries. Large
 * groups are split first, then eraser, undo and redo leave their groups, and finally every item
 * stands alone. Nothing here chooses among the layouts; the code that reads these lists does.
 */
package internal;

import com.prirero.holcim19.R;

import java.util.ArrayList;
import java.util.List;

// Layouts of the annotation creation toolbar, from the most grouped one to a flat list of single items.
public final class AnnotationToolbarLayouts {
    /**
     * Four entries: the markup and drawing groups, the picker alone, and an undo/redo pair. The
     * capacity of 4 matches that count, so the list never grows while the block fills it.
     */
    public static final List<ToolbarItemGroup> PRIMARY_ITEMS = new ArrayList<>(4);
    /**
     * Five entries. The 14-item markup group of PRIMARY_ITEMS is split into a 5-item markup group
     * and a 9-item writing group, and the other entries stay as they were.
     */
    public static final List<ToolbarItemGroup> WRITING_ITEMS = new ArrayList<>(5);
    /**
     * Six entries. The writing group is cut to five items, and image, stamp, camera and sound move
     * into a multimedia group of their own.
     */
    public static final List<ToolbarItemGroup> ICON_ITEMS = new ArrayList<>(6);
    /**
     * Eight entries. Same as ICON_ITEMS except that the eraser leaves the drawing group, and undo
     * and redo become two separate single entries instead of one pair.
     */
    public static final List<ToolbarItemGroup> AUDIO_ITEMS = new ArrayList<>(8);
    /**
     * Ten entries. The writing group is dissolved: the freetext callout joins the markup group,
     * and note, freetext and signature stand alone. The instant comment marker appears nowhere in
     * this list.
     */
    public static final List<ToolbarItemGroup> RECEIVER_ITEMS = new ArrayList<>(10);
    /**
     * Every item as its own single-id entry, 26 in all. The order is that of AUDIO_ITEMS with its
     * groups flattened, minus the instant comment marker.
     */
    public static final List<ToolbarItemGroup> READ_ITEMS = new ArrayList<>(20);
    static {
        // This markup group carries 14 items: the five text markup items, then note, instant
        // comment marker, freetext, callout, signature and the four image/stamp/camera/sound
        // items. Together with the drawing group it holds all but three of the 27 items.
        PRIMARY_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[] {
            R.id.pspdf__annotation_creation_toolbar_item_highlight,
            R.id.pspdf__annotation_creation_toolbar_item_squiggly,
            R.id.pspdf__annotation_creation_toolbar_item_strikeout,
            R.id.pspdf__annotation_creation_toolbar_item_underline,
            R.id.pspdf__annotation_creation_toolbar_item_redaction,
            R.id.pspdf__annotation_creation_toolbar_item_note,
            R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker,
            R.id.pspdf__annotation_creation_toolbar_item_freetext,
            R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
            R.id.pspdf__annotation_creation_toolbar_item_signature,
            R.id.pspdf__annotation_creation_toolbar_item_image,
            R.id.pspdf__annotation_creation_toolbar_item_stamp,
            R.id.pspdf__annotation_creation_toolbar_item_camera,
            R.id.pspdf__annotation_creation_toolbar_item_sound,
        }));
        // All ten drawing items, with the eraser last. The same ten-item array recurs in
        // WRITING_ITEMS and ICON_ITEMS, so a change to the drawing tools must be repeated in each
        // copy.
        PRIMARY_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[] {
            R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
            R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
            R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
            R.id.pspdf__annotation_creation_toolbar_item_line,
            R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
            R.id.pspdf__annotation_creation_toolbar_item_square,
            R.id.pspdf__annotation_creation_toolbar_item_circle,
            R.id.pspdf__annotation_creation_toolbar_item_polygon,
            R.id.pspdf__annotation_creation_toolbar_item_polyline,
            R.id.pspdf__annotation_creation_toolbar_item_eraser,
        }));
        // Single-id form: the picker is an entry by itself in every layout and is never placed
        // inside a group array.
        PRIMARY_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        // Undo and redo share one group entry here and in the next two layouts. From AUDIO_ITEMS
        // on they are two separate entries.
        PRIMARY_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, new int[] {
            R.id.pspdf__annotation_creation_toolbar_item_undo,
            R.id.pspdf__annotation_creation_toolbar_item_redo,
        }));
        // Same group id as in PRIMARY_ITEMS, but only the five markup items. Group ids repeat
        // across lists, so one group id holds different members depending on the layout used.
        WRITING_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[] {
            R.id.pspdf__annotation_creation_toolbar_item_highlight,
            R.id.pspdf__annotation_creation_toolbar_item_squiggly,
            R.id.pspdf__annotation_creation_toolbar_item_strikeout,
            R.id.pspdf__annotation_creation_toolbar_item_underline,
            R.id.pspdf__annotation_creation_toolbar_item_redaction,
        }));
        // The instant comment marker now comes before note, the reverse of the PRIMARY_ITEMS
        // markup group. The image, stamp, camera and sound items still sit at the end of this
        // group.
        WRITING_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_writing, new int[] {
            R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker,
            R.id.pspdf__annotation_creation_toolbar_item_note,
            R.id.pspdf__annotation_creation_toolbar_item_freetext,
            R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
            R.id.pspdf__annotation_creation_toolbar_item_signature,
            R.id.pspdf__annotation_creation_toolbar_item_image,
            R.id.pspdf__annotation_creation_toolbar_item_stamp,
            R.id.pspdf__annotation_creation_toolbar_item_camera,
            R.id.pspdf__annotation_creation_toolbar_item_sound,
        }));
        // Identical to the PRIMARY_ITEMS drawing group, eraser included.
        WRITING_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[] {
            R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
            R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
            R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
            R.id.pspdf__annotation_creation_toolbar_item_line,
            R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
            R.id.pspdf__annotation_creation_toolbar_item_square,
            R.id.pspdf__annotation_creation_toolbar_item_circle,
            R.id.pspdf__annotation_creation_toolbar_item_polygon,
            R.id.pspdf__annotation_creation_toolbar_item_polyline,
            R.id.pspdf__annotation_creation_toolbar_item_eraser,
        }));
        // The picker and the undo/redo pair close the list as in PRIMARY_ITEMS, for five entries
        // in total.
        WRITING_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        WRITING_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, new int[] {
            R.id.pspdf__annotation_creation_toolbar_item_undo,
            R.id.pspdf__annotation_creation_toolbar_item_redo,
        }));
        ICON_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[] {
            R.id.pspdf__annotation_creation_toolbar_item_highlight,
            R.id.pspdf__annotation_creation_toolbar_item_squiggly,
            R.id.pspdf__annotation_creation_toolbar_item_strikeout,
            R.id.pspdf__annotation_creation_toolbar_item_underline,
            R.id.pspdf__annotation_creation_toolbar_item_redaction,
        }));
        // The writing group is trimmed to five items, ending at signature. The four removed items
        // form the multimedia group added below.
        ICON_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_writing, new int[] {
            R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker,
            R.id.pspdf__annotation_creation_toolbar_item_note,
            R.id.pspdf__annotation_creation_toolbar_item_freetext,
            R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
            R.id.pspdf__annotation_creation_toolbar_item_signature,
        }));
        ICON_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[] {
            R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
            R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
            R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
            R.id.pspdf__annotation_creation_toolbar_item_line,
            R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
            R.id.pspdf__annotation_creation_toolbar_item_square,
            R.id.pspdf__annotation_creation_toolbar_item_circle,
            R.id.pspdf__annotation_creation_toolbar_item_polygon,
            R.id.pspdf__annotation_creation_toolbar_item_polyline,
            R.id.pspdf__annotation_creation_toolbar_item_eraser,
        }));
        // First use of the multimedia group id. The group keeps these four items, in this order,
        // in AUDIO_ITEMS and RECEIVER_ITEMS too.
        ICON_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_multimedia, new int[] {
            R.id.pspdf__annotation_creation_toolbar_item_image,
            R.id.pspdf__annotation_creation_toolbar_item_stamp,
            R.id.pspdf__annotation_creation_toolbar_item_camera,
            R.id.pspdf__annotation_creation_toolbar_item_sound,
        }));
        // The picker and the undo/redo pair end the list, for six entries: four groups, the picker
        // and the pair.
        ICON_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        ICON_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, new int[] {
            R.id.pspdf__annotation_creation_toolbar_item_undo,
            R.id.pspdf__annotation_creation_toolbar_item_redo,
        }));
        // The markup, writing and multimedia groups of this list repeat ICON_ITEMS unchanged; only
        // the drawing group differs.
        AUDIO_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[] {
            R.id.pspdf__annotation_creation_toolbar_item_highlight,
            R.id.pspdf__annotation_creation_toolbar_item_squiggly,
            R.id.pspdf__annotation_creation_toolbar_item_strikeout,
            R.id.pspdf__annotation_creation_toolbar_item_underline,
            R.id.pspdf__annotation_creation_toolbar_item_redaction,
        }));
        AUDIO_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_writing, new int[] {
            R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker,
            R.id.pspdf__annotation_creation_toolbar_item_note,
            R.id.pspdf__annotation_creation_toolbar_item_freetext,
            R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
            R.id.pspdf__annotation_creation_toolbar_item_signature,
        }));
        // Nine drawing items. The array matches the earlier drawing groups except that the eraser
        // is missing, because it gets its own entry after the multimedia group.
        AUDIO_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[] {
            R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
            R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
            R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
            R.id.pspdf__annotation_creation_toolbar_item_line,
            R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
            R.id.pspdf__annotation_creation_toolbar_item_square,
            R.id.pspdf__annotation_creation_toolbar_item_circle,
            R.id.pspdf__annotation_creation_toolbar_item_polygon,
            R.id.pspdf__annotation_creation_toolbar_item_polyline,
        }));
        AUDIO_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_multimedia, new int[] {
            R.id.pspdf__annotation_creation_toolbar_item_image,
            R.id.pspdf__annotation_creation_toolbar_item_stamp,
            R.id.pspdf__annotation_creation_toolbar_item_camera,
            R.id.pspdf__annotation_creation_toolbar_item_sound,
        }));
        // Eraser, picker, undo and redo are single entries here. With four groups before them, the
        // list reaches eight entries.
        AUDIO_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_eraser));
        AUDIO_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        AUDIO_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_undo));
        AUDIO_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_redo));
        // The markup group gains a sixth item, the freetext callout, which moves in from the
        // dissolved writing group.
        RECEIVER_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[] {
            R.id.pspdf__annotation_creation_toolbar_item_highlight,
            R.id.pspdf__annotation_creation_toolbar_item_squiggly,
            R.id.pspdf__annotation_creation_toolbar_item_strikeout,
            R.id.pspdf__annotation_creation_toolbar_item_underline,
            R.id.pspdf__annotation_creation_toolbar_item_redaction,
            R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
        }));
        // Note, freetext and signature become single entries. The instant comment marker, first in
        // the writing group of ICON_ITEMS and AUDIO_ITEMS, is not added anywhere in this layout.
        RECEIVER_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_note));
        RECEIVER_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_freetext));
        RECEIVER_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_signature));
        // The same nine-item drawing array as AUDIO_ITEMS, again without the eraser.
        RECEIVER_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[] {
            R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
            R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
            R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
            R.id.pspdf__annotation_creation_toolbar_item_line,
            R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
            R.id.pspdf__annotation_creation_toolbar_item_square,
            R.id.pspdf__annotation_creation_toolbar_item_circle,
            R.id.pspdf__annotation_creation_toolbar_item_polygon,
            R.id.pspdf__annotation_creation_toolbar_item_polyline,
        }));
        RECEIVER_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_multimedia, new int[] {
            R.id.pspdf__annotation_creation_toolbar_item_image,
            R.id.pspdf__annotation_creation_toolbar_item_stamp,
            R.id.pspdf__annotation_creation_toolbar_item_camera,
            R.id.pspdf__annotation_creation_toolbar_item_sound,
        }));
        // The closing four singles repeat the AUDIO_ITEMS tail, bringing the count to ten: three
        // groups plus seven single entries.
        RECEIVER_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_eraser));
        RECEIVER_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        RECEIVER_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_undo));
        RECEIVER_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_redo));
        // No group ids from here on. Each of the 26 entries uses the single-id form, so nothing is
        // nested.
        READ_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_highlight));
        READ_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_squiggly));
        READ_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_strikeout));
        READ_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_underline));
        READ_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_redaction));
        // Note follows the markup items directly. The instant comment marker that came before it
        // in the grouped layouts is left out, as in RECEIVER_ITEMS.
        READ_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_note));
        READ_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_freetext));
        // The callout comes after freetext, as in the writing groups, not among the markup items
        // where RECEIVER_ITEMS placed it.
        READ_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_freetext_callout));
        READ_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_signature));
        // The nine drawing items run in the same order as in the drawing group arrays.
        READ_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_ink_pen));
        READ_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter));
        READ_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_magic_ink));
        READ_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_line));
        READ_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_line_arrow));
        READ_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_square));
        READ_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_circle));
        READ_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_polygon));
        READ_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_polyline));
        // Image, stamp, camera and sound follow in the order of the multimedia group.
        READ_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_image));
        READ_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_stamp));
        READ_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_camera));
        READ_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_sound));
        // Eraser, picker, undo and redo close every layout from AUDIO_ITEMS on, always in this
        // order.
        READ_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_eraser));
        READ_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        READ_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_undo));
        READ_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_redo));
    }
}
