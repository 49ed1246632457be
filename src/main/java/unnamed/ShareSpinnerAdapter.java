/*
 * Supplies text rows to ShareActivity's spinners: either the priority labels, or the project
 * sections and their projects. Each row's text comes from label, so sections and projects show
 * their names rather than toString. Section rows are disabled, so only a priority or a project can
 * be picked.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.zaldatro.app.util.Project;

/**
 * The rows of ShareActivity's spinners: the four priorities (message 46, "Low┊Normal┊High┊Urgent",
 * shown Urgent first), or the project list, where section title rows cannot be chosen.
 */
public final class ShareSpinnerAdapter extends ArrayAdapter<Object> {

    public ShareSpinnerAdapter(Context context) {
        this(context, priorities());
    }

    public ShareSpinnerAdapter(Context context, List<Object> rows) {
        super(context, android.R.layout.simple_spinner_item, rows);
    }

    private static List<Object> priorities() {
        List<Object> labels = new ArrayList<>(Arrays.asList(
                (Object[]) MessageTranslations.getMessage(46, Collections.emptyMap()).split("\u250a")));
        Collections.reverse(labels);
        return labels;
    }

    private static String label(Object item) {
        // A priority label goes through String.valueOf and comes out unchanged.
        return item instanceof ListItem ? ((ListItem) item).getName() : String.valueOf(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // simple_spinner_item is a TextView; only its text is replaced.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(label(getItem(position)));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Dropdown rows get the same label; the caller sets the dropdown layout.
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(label(getItem(position)));
        return view;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // false makes the list ask isEnabled for each position.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        Object item = getItem(position);
        // Plain labels are enabled; among list items only a Project is, so section titles cannot
        // be chosen.
        return !(item instanceof ListItem) || item instanceof Project;
    }
}
