/*
 * Immutable state a presenter hands to a price graph widget with its min and max inputs. The
 * constructor is private, so create is the only way to build one.
 */
package com.welvenor.android.adio.forms.view.states;

import com.welvenor.android.adio.utils.ui.PriceGraph;

/**
 * State of a price graph with its min/max inputs: the min hint (title), the results label (key),
 * the label between the inputs (subtitle), the texts (caption for min, footer for max), the graph
 * data and no validation error.
 */
public class GraphState implements ViewState {
  public final String title;
  public final String key;
  public final String subtitle;
  public final String caption;
  public final String footer;
  public final PriceGraph.GraphPoint graph;
  public final ValidationState tag;

  private GraphState(String title, String key, String subtitle, String caption, String footer,
                     PriceGraph.GraphPoint graph, ValidationState tag) {
    this.title = title;
    this.key = key;
    this.subtitle = subtitle;
    this.caption = caption;
    this.footer = footer;
    this.graph = graph;
    this.tag = tag;
  }

  /**
   * The validation tag is always ValidationState.none() here, so a GraphState never carries an
   * error. Every other value is passed through unchanged, including nulls.
   */
  public static GraphState create(String title, String key, String subtitle, String caption,
                                  String footer, PriceGraph.GraphPoint graph) {
    return new GraphState(title, key, subtitle, caption, footer, graph, ValidationState.none());
  }
}
