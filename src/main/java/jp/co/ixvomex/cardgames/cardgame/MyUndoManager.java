/*
 * Groups recorded items into units on an undo stack and a redo stack. Items go into the top undo
 * unit, except between undo and the next redo or stopUndoRecording, when they go into the top redo
 * unit; a record made outside both states clears the redo stack. startNewUnit adds an empty unit
 * only when the top one is non-empty, so empty units never pile up. Items are dropped while the
 * target stack is empty, so reset or startNewUnit must come first.
 */
package jp.co.ixvomex.cardgames.cardgame;

import java.util.ArrayList;

public class MyUndoManager
{
  private ArrayList undoStack;
  private ArrayList redoStack;
  private boolean undoing;
  private boolean redoable;

  public MyUndoManager()
  {
    this.undoStack = new ArrayList();
    this.redoStack = new ArrayList();
  }

  public final void reset() {
    this.undoStack.clear();
    this.redoStack.clear();
    startNewUnit();
  }
  public final void startNewUnit() {
    ArrayList list = this.undoStack;
    boolean flag = true;
    int l1 = list.size();
    if (l1 > 0) {
      if (((MyUndoManager$MyUndoUnit)list.get(l1 - 1)).items.size() == 0) {
        flag = false;
      }
    }
    if (flag) {
      MyUndoManager$MyUndoUnit unit = new MyUndoManager$MyUndoUnit();
      list.add(unit);
    }
  }

  public final MyUndoManager$MyUndoUnit undo() {
    int l1 = this.undoStack.size();
    if (l1 <= 0) return null;
    MyUndoManager$MyUndoUnit undo = (MyUndoManager$MyUndoUnit)this.undoStack.remove(l1 - 1);
    if (undo == null) return null;
    // The top unit is often the open empty one; it is discarded and the unit below taken, whose
    // index is l1-2 after the first removal: [A, open] gives A.
    if ((undo.items.size() <= 0) &&  
      (this.undoStack.size() > 0)) {
      undo = (MyUndoManager$MyUndoUnit)this.undoStack.remove(l1 - 2);
    }

    this.undoing = true;
    this.redoable = true;
    boolean flag = true;
    // Ensures an open redo unit on top, so items recorded while replaying this undo land in their
    // own redo unit.
    l1 = this.redoStack.size();
    if (l1 > 0) {
      if (((MyUndoManager$MyUndoUnit)this.redoStack.get(l1 - 1)).items.size() == 0) {
        flag = false;
      }
    }
    if (flag) {
      MyUndoManager$MyUndoUnit next = new MyUndoManager$MyUndoUnit();
      this.redoStack.add(next);
    }
    return undo;
  }

  public final MyUndoManager$MyUndoUnit redo() {
    MyUndoManager$MyUndoUnit redo = null;
    int l1 = this.redoStack.size();
    if (l1 <= 0) return null;
    redo = (MyUndoManager$MyUndoUnit)this.redoStack.remove(l1 - 1);
    if (redo == null) return null;
    if ((redo.items.size() <= 0) && 
      (this.redoStack.size() > 0)) {
      redo = (MyUndoManager$MyUndoUnit)this.redoStack.remove(l1 - 2);
    }

    // An empty result, such as a lone open unit, yields null rather than an empty step.
    if ((redo != null) && (redo.items.size() <= 0)) return null;

    this.undoing = false;
    this.redoable = true;
    return redo;
  }

  public final void stopUndoRecording() {
    this.undoing = false;
    this.redoable = false;
    startNewUnit();
  }

  public final void recordItem(Object item) {
    ArrayList list;
    if (this.undoing) {
      list = this.redoStack;
    }
    else {
      list = this.undoStack;
    }
    if (list.size() <= 0)
    {
      return;
    }

    if ((!this.undoing) && (!this.redoable)) {
      if (this.redoStack.size() > 0) {
        this.redoStack.clear();
      }

    }
    ((MyUndoManager$MyUndoUnit)list.get(list.size() - 1)).items.add(item);
  }
  /**
   * Precondition: the undo stack is non-empty, else get(-1) throws IndexOutOfBoundsException.
   */
  public final ArrayList getCurrentItems() {
    return ((MyUndoManager$MyUndoUnit)this.undoStack.get(this.undoStack.size() - 1)).items;
  }
}
