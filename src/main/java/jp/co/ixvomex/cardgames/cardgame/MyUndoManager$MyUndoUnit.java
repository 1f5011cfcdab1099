/*
 * A serializable group of recorded items that undo or redo together as one step.
 */
package jp.co.ixvomex.cardgames.cardgame;

import java.io.Serializable;
import java.util.ArrayList;

public class MyUndoManager$MyUndoUnit implements Serializable
{
  public ArrayList items = new ArrayList();
}
