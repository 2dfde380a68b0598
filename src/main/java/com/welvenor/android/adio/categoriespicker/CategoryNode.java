/*
 * Pairs a category with the list of its child categories; of() starts with a new empty mutable
 * ArrayList, while the constructor and setChildren keep whatever list reference they are given.
 */
package com.welvenor.android.adio.categoriespicker;

import java.util.ArrayList;
import java.util.List;

public class CategoryNode {

  private Category category;
  private List<Category> children;

  public static CategoryNode of(Category category) {
    return new CategoryNode(category, new ArrayList<>());
  }

  public CategoryNode(Category category, List<Category> children) {
    this.category = category;
    this.children = children;
  }

  public void setCategory(Category category) {
    this.category = category;
  }

  public void setChildren(List<Category> children) {
    this.children = children;
  }

  public Category getCategory() {
    return category;
  }

  public List<Category> getChildren() {
    return children;
  }
}
