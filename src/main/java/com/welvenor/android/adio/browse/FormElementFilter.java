/*
 * Hides fields whose aggregation result is missing or empty, and rebuilds the page lists without
 * them. applyResults fills the shared omittedElements list and pushes non-empty results into each
 * FieldObserver field. getBlocks, getSideBlocks, getAllElements and isEmpty all read that list, so
 * they reflect only the latest applyResults call and omit nothing before the first one. Fields
 * that are not FieldObserver instances are never omitted.
 */
package com.welvenor.android.adio.browse;

import com.welvenor.android.adio.browse.adresults.aggregation.AggregationResult;
import com.welvenor.android.adio.browse.adresults.aggregation.AggregationResults;
import com.welvenor.android.adio.forms.element.FieldObserver;
import com.welvenor.android.adio.forms.element.FormField;
import com.welvenor.android.adio.forms.element.SelectField;
import com.welvenor.android.adio.forms.model.Form;
import com.welvenor.android.adio.forms.model.FormData;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class FormElementFilter {
    private final List<FormField> formElements;
    private final SelectField header;
    private final List<Form.Page> blocks;
    private final List<Form.Page> sideBlocks;
    /**
     * FieldObserver fields left out by the last applyResults; refresh does not clear this list,
     * only the next applyResults does.
     */
    private final List<FormField> omittedElements;

    public static FormElementFilter create(FormData data) {
        return new FormElementFilter(data.getAllFields(), data.getLayout(), data.getGroups(), data.getExtraGroups());
    }

    public FormElementFilter(final List<FormField> formElements, SelectField header, final List<Form.Page> blocks, final List<Form.Page> sideBlocks) {
        this.formElements = formElements;
        this.header = header;
        this.blocks = blocks;
        this.sideBlocks = sideBlocks;
        this.omittedElements = new ArrayList<>();
    }

    public void refresh() {
        for (FormField formElement : formElements) {
            formElement.reset();
        }
    }

    public void applyResults(AggregationResults results) {
        // Cleared first so that a field omitted by an earlier result set reappears once a later
        // result has data for it.
        omittedElements.clear();

        for (FormField formElement : formElements) {
            if (formElement instanceof FieldObserver) {
                final FieldObserver observer = (FieldObserver) formElement;
                // Lookup is by the field's key. Example: a key absent from results, or mapped to
                // an empty aggregation, puts that field in omittedElements; a non-empty
                // aggregation is passed to onValueChanged instead.
                final AggregationResult aggregation = results.getAggregation(formElement.key);
                if (aggregation == null || aggregation.isEmpty()) {
                    omittedElements.add(formElement);
                } else {
                    observer.onValueChanged(aggregation);
                }
            }
        }
    }

    public boolean isEmpty() {
        boolean isEmpty = true;
        if (formElements != null && !formElements.isEmpty()) {
            for (FormField formElement : formElements) {
                // True only if every field is an omitted FieldObserver, and a null or empty field
                // list also counts as empty. Example: three observer fields with two omitted gives
                // false.
                isEmpty = isEmpty && formElement instanceof FieldObserver && omittedElements.contains(formElement);
            }
        }
        return isEmpty;
    }

    public SelectField getHeader() {
        return header;
    }

    public List<Form.Page> getBlocks() {
        return filterBlocks(blocks);
    }

    public List<Form.Page> getSideBlocks() {
        return filterBlocks(sideBlocks);
    }

    public List<FormField> getAllElements() {
        // The header goes first and is never filtered, and it is added even when null; the extra
        // capacity slot is for it.
        List<FormField> elements = new ArrayList<>(formElements.size() + 1);

        elements.add(header);
        elements.addAll(filterFormElements(formElements));

        return elements;
    }

    private List<Form.Page> filterBlocks(List<Form.Page> blocks) {
        List<Form.Page> resultBlocks = new ArrayList<>();
        for (Form.Page block : blocks) {

            Form.Page result = filterBlock(block);
            // Pages whose blocks were all filtered away come back null and are dropped.
            if (result != null) {
                resultBlocks.add(result);
            }
        }

        return resultBlocks;
    }

    private Form.Page filterBlock(Form.Page block) {
        List<Form.Block> blockList = new ArrayList<>();
        for (Form.Block group : block.getBlocks()) {
            Form.Block filteredGroup = filterBlockElements(group);
            if (filteredGroup != null) {
                blockList.add(filteredGroup);
            }
        }

        // Builds a new Page from the surviving blocks and leaves the original page unchanged; null
        // means no block survived.
        return blockList.isEmpty() ? null : new Form.Page(blockList);
    }

    private Form.Block filterBlockElements(Form.Block block) {
        List<FormField> resultList = new ArrayList<>();

        for (FormField element : block.getElements()) {
            if (element instanceof FieldObserver && omittedElements.contains(element)) {
                Timber.d("Form element %s will be omitted from block because it has empty aggregation.", element);
            } else {
                resultList.add(element);
            }
        }

        // A block with no surviving elements becomes null, so filterBlock drops it; the title
        // carries over to the new block.
        return resultList.isEmpty() ? null : new Form.Block(block.getTitle(), (List) resultList);
    }

    private List<FormField> filterFormElements(List<FormField> elements) {
        List<FormField> elementsResult = new ArrayList<>();
        for (FormField field : elements) {
            if (field instanceof FieldObserver && omittedElements.contains(field)) {
                Timber.d("Form element %s will be omitted form form elements list because it has empty aggregation.", field);
            } else {
                elementsResult.add(field);
            }
        }

        return elementsResult;
    }
}
