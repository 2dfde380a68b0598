/*
 * Keeps the path of categories the user has entered as a stack, with the category it was created
 * with at the bottom. popTo unwinds back to a given category, and toPath turns the whole stack,
 * bottom first, into CategoriesData.
 */
package com.welvenor.android.adio.browse.categories;

import com.welvenor.android.adio.categoriespicker.Category;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class CategoryNavigationStack {

    private Stack<Category> stack;

    public CategoryNavigationStack(Category initialCategory) {
        stack = new Stack<>();

        stack.push(initialCategory);
    }

    public void push(Category category) {
        stack.push(category);
    }

    /**
     * Pops until the top equals the category. If the category is not on the stack, the loop
     * empties it, and after that bottom() and pop() throw.
     */
    public void popTo(Category category) {
        while (stack.size() > 0 && !stack.peek().equals(category))
            stack.pop();
    }

    public void pop() {
        stack.pop();
    }

    public int size() {
        return stack.size();
    }

    public Category bottom() {
        return stack.get(0);
    }

    public CategoriesData toPath() {
        List<CategoryData> data = new ArrayList<>();
        // A Stack iterates from bottom to top, so the path starts at the initial category.
        for (Category category : stack)
            data.add(new CategoryData(category.getId(), category.getName()));

        return CategoriesData.Companion.create(data);
    }
}
