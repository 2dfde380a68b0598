/*
 * Builds fixed mock FormLayout trees from lists of form elements. build() needs all three lists,
 * which only the three-argument constructor sets; it splits the main elements into two blocks on
 * one page and attaches separate one-page sort and search layouts. buildPagedLayout uses only the
 * main elements, spread over four blocks on two pages. toBlock turns one list into a block, and
 * toLayout wraps a page list into a FormLayout.
 */
package com.welvenor.android.adio.service.mock;

import com.welvenor.android.adio.forms.filter.FallbackElement;
import com.welvenor.android.adio.forms.filter.FormElement;
import com.welvenor.android.adio.forms.structure.layout.Cell;
import com.welvenor.android.adio.forms.structure.layout.CellItem;
import com.welvenor.android.adio.forms.structure.layout.Column;
import com.welvenor.android.adio.forms.structure.layout.FormLayout;
import com.welvenor.android.adio.forms.structure.layout.Group;
import com.welvenor.android.adio.forms.structure.layout.Layout;
import com.welvenor.android.adio.forms.structure.layout.Page;
import com.welvenor.android.adio.forms.structure.layout.Row;
import com.welvenor.android.adio.forms.structure.layout.Section;

import java.util.ArrayList;
import java.util.List;

class FilterLayoutBuilder {

    /**
     * Read by both build and buildPagedLayout; the sort and search lists are read only by build.
     */
    private List<FallbackElement<? extends FormElement>> elements;
    private List<FallbackElement<? extends FormElement>> sortElements;
    private List<FallbackElement<? extends FormElement>> searchElements;

    /**
     * Leaves the sort and search lists null, so only buildPagedLayout works on an instance made
     * here; build throws.
     */
    FilterLayoutBuilder(List<FallbackElement<? extends FormElement>> elements) {
        this.elements = elements;
    }

    FilterLayoutBuilder(List<FallbackElement<? extends FormElement>> elements,
                        List<FallbackElement<? extends FormElement>> sortElements,
                        List<FallbackElement<? extends FormElement>> searchElements) {
        this.elements = elements;
        this.sortElements = sortElements;
        this.searchElements = searchElements;
    }

    FormLayout build() {
        // A null list fails here with IllegalStateException instead of a NullPointerException
        // deeper in the tree building.
        if (elements == null || sortElements == null || searchElements == null) {
            throw new IllegalStateException("Filters layout cannot be generated, not all form elements are set.");
        }

        List<Section> blocks = new ArrayList<>();

        // Integer halving puts an odd extra element in the second block: with 5 elements the first
        // block gets indices 0–1 and the second 2–4. An empty list gives two empty blocks.
        blocks.add(
                toBlock("First block", elements.subList(0, elements.size() / 2))
        );
        blocks.add(
                toBlock("Second block", elements.subList(elements.size() / 2, elements.size()))
        );

        List<Page> pages = new ArrayList<>();
        Page page = new Page();
        page.setTitle("The only page");
        page.setBlocks(blocks);
        pages.add(page);

        // Sort and search layouts are separate FormLayouts, each with one page and one block, hung
        // off the main layout.
        FormLayout sortPageLayout = buildSortPage();
        FormLayout searchPageLayout = buildSearchPage();

        FormLayout regularFormLayout = toLayout(pages);

        regularFormLayout.setSearchKeywordsLayout(searchPageLayout);
        regularFormLayout.setSortLayout(sortPageLayout);

        return regularFormLayout;
    }

    private FormLayout buildSortPage() {
        List<Section> blocks = new ArrayList<>();
        blocks.add(toBlock("Sort block", sortElements));
        List<Page> pages = new ArrayList<>();
        Page page = new Page();
        page.setTitle("Sort page");
        page.setBlocks(blocks);
        pages.add(page);

        return toLayout(pages);
    }

    private FormLayout buildSearchPage() {
        List<Section> blocks = new ArrayList<>();
        blocks.add(toBlock("Search block", searchElements));
        List<Page> pages = new ArrayList<>();
        Page page = new Page();
        page.setTitle("Search page");
        page.setBlocks(blocks);
        pages.add(page);

        return toLayout(pages);
    }

    /**
     * No null check here: elements must be set, or elements.size() throws NullPointerException.
     */
    FormLayout buildPagedLayout() {
        List<Section> blocks = new ArrayList<>();

        // Since n/4 ≤ n/3 ≤ n/2 ≤ n for any n ≥ 0, the ranges never overlap or invert. With 12
        // elements the blocks are [0,3), [3,4), [4,6), [6,12); with 2 they are [0,0), [0,0),
        // [0,1), [1,2), so small lists give empty blocks.
        blocks.add(toBlock("First block", elements.subList(0, elements.size() / 4)));
        blocks.add(toBlock("Second block", elements.subList(elements.size() / 4, elements.size() / 3)));
        blocks.add(toBlock("Third block", elements.subList(elements.size() / 3, elements.size() / 2)));
        blocks.add(toBlock("Fourth block", elements.subList(elements.size() / 2, elements.size())));

        List<Page> pages = new ArrayList<>();

        Page pageOne = new Page();
        pageOne.setTitle("Page 1");
        // blocks always holds four sections, so page 1 gets the first two and page 2 the last two.
        pageOne.setBlocks(blocks.subList(0, blocks.size() / 2));

        pages.add(pageOne);

        Page pageTwo = new Page();
        pageTwo.setTitle("Page 2");
        pageTwo.setBlocks(blocks.subList(blocks.size() / 2, blocks.size()));

        pages.add(pageTwo);


        return toLayout(pages);
    }

    /**
     * The same wrapping is used for the main, paged, sort and search layouts; only the pages
     * differ.
     */
    private FormLayout toLayout(List<Page> pages) {
        Layout layout = new Layout();
        layout.setPages(pages);
        FormLayout regularFormLayout = new FormLayout();
        regularFormLayout.setLayout(layout);
        return regularFormLayout;
    }

    // Wraps all elements into a single cell: block > group > row > column > cell.
    private Section toBlock(String blockTitle, List<FallbackElement<? extends FormElement>> elements) {
        List<CellItem> items = new ArrayList<>();
        for (int i = 0; i < elements.size(); i++) {
            FallbackElement<? extends FormElement> element = elements.get(i);
            // Only the id and fallback type of each element are kept; the layout names elements by id.
            items.add(new CellItem(element.getId(), element.getFallbackType()));
        }
        // Double-brace initialisation makes an anonymous ArrayList subclass holding exactly one
        // Cell, so every block has a single cell whatever the element count.
        ArrayList<Cell> cells = new ArrayList<Cell>() {{
            add(new Cell(items));
        }};
        Column column = new Column(cells);
        List<Column> columns = new ArrayList<>();
        columns.add(column);
        Row row = new Row(columns, 1);
        List<Row> rows = new ArrayList<>();
        rows.add(row);
        Group group = new Group(rows);
        List<Group> groups = new ArrayList<>();
        groups.add(group);

        return new Section(blockTitle, groups);
    }

}
