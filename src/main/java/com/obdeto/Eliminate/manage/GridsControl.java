/*
 * Keeps the 8-row by 7-column board of AGrid cells for the bird-matching game and runs matching
 * and removal on it. A tap goes to checkASameBird and a full board scan goes to checkMap; both
 * flood-fill same-coloured neighbours through checkSameBird, mark groups of three or more as
 * shaking with shockBirds, and record those groups in shockBirdList. tidyList takes such a group,
 * keeps one bird as a special effect bird when the group has four or more, and sends the rest to
 * removeBird. removeBird clears plain birds and fires the area effect of special ones, recursing
 * into the birds each effect reaches, with some removals finishing later through a Handler. The
 * isCheck flag on each bird is shared scratch state for these searches and is cleared with
 * recover(), while the shock flag on cells keeps queued birds out of new groups.
 */
package com.obdeto.Eliminate.manage;

import android.os.Handler;
import android.util.Log;

import com.obdeto.Eliminate.Scene.GameScene;
import com.obdeto.Eliminate.Scene.Layout.BirdLayout;
import com.obdeto.Eliminate.audio.SoundManager;
import com.obdeto.Eliminate.entity.BirdSprite;
import com.obdeto.Eliminate.entity.EffectsSprite;
import com.obdeto.Eliminate.entity.Feather;
import com.obdeto.Eliminate.entity.ReList;
import com.obdeto.Eliminate.tool.Calculation;
import com.obdeto.Eliminate.utils.BirdColor;
import com.obdeto.Eliminate.utils.Constant;
import com.obdeto.Eliminate.utils.ShakeManger;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * 对小鸟的网格布局进行相应的控制
 */
public class GridsControl {

     /**
      * Indexed [row][col], so 8 rows of 7 cells. ROWS and Cols are compile-time constants, so they
      * already hold their values when this instance field is built, even though they are declared
      * below it.
      */
     public final AGrid[][] grids = new AGrid[ROWS][Cols];

     /**
      * Birds currently on the board as this class tracks them: removeInfo drops a bird from it and
      * checkBirdStateIsSame scans it. Inside this class it is read and replaced only through the
      * synchronized getmMap and setmMap.
      */
     private List<BirdSprite> mMap = new ArrayList<BirdSprite>();

     List<ReList>    removeBirdList    = new ArrayList<ReList>();
     /*储存屏幕上所有点击被设置为震动状态的小鸟*/
     private List<ReList>    shockBirdList     = new ArrayList<ReList>();
     
     /**
      * Birds chosen by tidyList to become special effect birds. The trailing loop in removeBird
      * switches their effect on, and each bird leaves this list once its own effect has fired.
      */
     List<BirdSprite> effBirdList       = new ArrayList<BirdSprite>();
     Random                  random            = new Random();
     /**屏幕上状态不同的小鸟*/
     List<BirdSprite> differStateBirdList= new ArrayList<BirdSprite>();
     /**
      * 背景层*/
     BirdLayout         birdLayout;

     private static final int    Cols              = 7;

     private static final int    ROWS              = 8;
     
     SingleScreenScene scene;
     
     /**
      * Holds the most recent count label from initNum. That label is detached before the next one
      * is made, so a new group's label replaces the previous one.
      */
     PackerSprite numBird;
     
     /**
      * Created without a Looper argument, so it posts to the thread that built this object; the
      * delayed removals in removeEffAffectBird run on that thread.
      */
     Handler mHandler = new Handler();
     /**
      * Every cell is built at construction, so getAGrids never finds an unset cell inside the 8 by
      * 7 range.
      */
     public GridsControl(BirdLayout birdLayout,SingleScreenScene scene) {
          this.birdLayout = birdLayout;
          this.scene=scene;
          init(birdLayout);
     }

     private void init(BirdLayout birdLayout) {
          for (int i = 0; i < ROWS; ++i) {
               for (int j = 0; j < Cols; ++j) {
                    // Cell position: x = column * AGrid.Width + GameScene.Point_Left_X and y =
                    // Constant.Point_TopLeft_Y + row * AGrid.Height. For row 2, column 3 that is
                    // three cell widths right of the left edge and two cell heights below the top.
                    // The row is passed as i and the column as j.
                    grids[i][j] = new AGrid(j * AGrid.Width + GameScene.Point_Left_X, Constant.Point_TopLeft_Y + i * AGrid.Height, i, j, birdLayout);
               }
          }
     }

     /**
      * Returns the live array, so callers change the cells themselves.
      */
     public AGrid[][] getGrids() {
          return this.grids;
     }

     /**
      * Any out-of-range index is swallowed and null is returned, so callers that dereference the
      * result directly need in-range coordinates.
      */
     public AGrid getAGrids(int row, int col) {
          AGrid grid = null;
          try {
               grid = this.grids[row][col];
          } catch (Exception e) {

          }
          return grid;
     }

     /**
      * 清除网格的小鸟
      */
     public void gridsRemoveBird(int row, int col,BirdSprite birdSprite) {

          // Indexes the array directly, so unlike getAGrids an out-of-range row or column throws
          // here. The cell is asked to remove the bird only when it reports holding one.
          if (this.grids[row][col].isHaveBird()) {
               this.grids[row][col].removeBird(birdSprite);
          }
     }

     public boolean setGrids(int row, int col, BirdSprite birdSprite) {
          // Returns whatever AGrid.setBirdSprite reports. The flood fill and the effect collectors
          // call it to write a freshly flagged bird back to its own cell.
          return this.grids[row][col].setBirdSprite(birdSprite);
     }

     /**
      * 获取小鸟层
      */
     public BirdLayout getBirdLayout() {
          return birdLayout;
     }
     
     /**
      * Returns true only when every bird in mMap is in STATE_SET. The scan stops at the first bird
      * in another state; that bird is added to differStateBirdList, or its CountTime is raised by
      * one if it is already there, so repeated calls count how long it has stayed different.
      */
     public boolean checkBirdStateIsSame(){
          // An empty mMap skips the loop and yields true, which also clears differStateBirdList.
          boolean isSame=true;
          for(int i=0;i<getmMap().size();i++){
               if(getmMap().get(i).getBirdState()==BirdSprite.STATE_SET){
                    isSame=true;
                    // A bird back in STATE_SET has its counter reset and leaves the tracking list,
                    // so a later change of state starts counting again from zero.
                    getmMap().get(i).setCountTime(0);
                    differStateBirdList.remove(getmMap().get(i));
               }else{
                    Log.d("up", "checkBirdStateIsSame------CountTime():  "+getmMap().get(i).getCountTime()+
                              "getmMap().get(i).getBirdState() : "+getmMap().get(i).getBirdState()+
                              "   getmMap().get(i).getcolor: "+getmMap().get(i).getColor()+
                              "  getmMap().get(i).getmRow():  "+getmMap().get(i).getmRow()+
                              "   getmMap().get(i).getmCol():  "+getmMap().get(i).getmCol());
                    if(!checkDiffIsHave(getmMap().get(i))){
                         differStateBirdList.add(getmMap().get(i));
                    }
                    isSame=false;
                    // Because of the break, birds after the first differing one are neither reset
                    // nor tracked on this call.
                    break;
               }
          }
          if(isSame){
               
               differStateBirdList.clear();
               isSame=true;
          }
          return isSame;
     }
     
     public List<BirdSprite> getDifferStateBirdList(){
          return differStateBirdList;
     }
     
     /**
      * Searches by identity, not equals. A hit has a side effect: it increments that bird's
      * CountTime, which checkBirdStateIsSame relies on.
      */
     public boolean checkDiffIsHave(BirdSprite aBirdSprite){
          boolean isHave=false;
          for(int i=0;i<differStateBirdList.size();i++){
               if(differStateBirdList.get(i)==aBirdSprite){
                    isHave=true;
                    differStateBirdList.get(i).setCountTime(differStateBirdList.get(i).getCountTime()+1);
                    break;
               }
          }
          return isHave;
     }
     /**
      * 检查网格，使上面的小鸟掉落
      */
     public void checkAGrid() {
          for (int i = 0; i < Cols; i++) {
               for (int j = 0; j < ROWS; j++) {
                         // Rows run top to bottom, so each cell is tested before anything below it
                         // is touched. With birds in rows 0 to 4 and row 5 empty, only the bird in
                         // row 4 is handed to removeBird in one pass. The j + 1 < ROWS test keeps
                         // the bottom row from being compared with a cell off the board.
                         if (j + 1 < ROWS && getAGrids(j, i).getBirdSprite() != null && getAGrids(j + 1, i).getBirdSprite() == null) {
                              getAGrids(j, i).removeBird(getAGrids(j, i).getBirdSprite());
                        
                    }
               }
          }
     }
     
     /*收集网格上现有的所有小鸟*/
     public List<BirdSprite> checkAgridList() {
         // Birds are collected in row-major order: the top row first, left to right within each
         // row.
         List<BirdSprite> aGridList=new ArrayList<BirdSprite>();
          for (int i = 0; i < ROWS; i++) {
               for (int j = 0; j < Cols; j++) {
                    BirdSprite aBird=getAGrids(i, j).getBirdSprite();
                    if(aBird!=null){
                         aGridList.add(aBird);
                    }
               }
          }
          return aGridList;
     }
     
     /**
      * 对点住的一个小鸟进行寻找的点击消除
      * 
      * */
     public void checkASameBird(BirdSprite birdSprite){
          // The flood fill from the tapped bird includes that bird, so a lone bird yields a list
          // of one.
          List<BirdSprite> sameBirdList = new ArrayList<BirdSprite>();
          sameBirdList=checkSameBird(birdSprite, sameBirdList);
          // Clears the isCheck flags the flood fill just set; without this, those birds would be
          // skipped by every later search.
          recover();
          // Looks for an existing shaking group that touches the tapped bird. When none does, a
          // new empty ReList comes back, which the size check below detects.
          ReList reList=isHaveList(birdSprite);
          if(reList.getRemoveList().size()!=0){
               // The found ReList is the same object stored in shockBirdList, so adding here grows
               // that group in place rather than recording a second one. The whole enlarged group
               // is then set shaking again and its time reset.
               reList.getRemoveList().addAll(sameBirdList);
               shockBirds(reList.getRemoveList());
               reList.setTime(0);
               SoundManager.getSound().playerSound("Bird_add.ogg");
            }else{
                 // With no touching group, three or more same-coloured birds start a new shaking
                 // group. Fewer send the tapped bird back to STATE_SET, so two adjacent birds of
                 // one colour do nothing.
                 if(sameBirdList.size()>=3){
                      ReList reList1=new ReList();
                      shockBirds(sameBirdList);
                      reList1.setRemoveList(sameBirdList);
                      shockBirdList.add(reList1);
                      SoundManager.getSound().playerSound("Bird_add.ogg");
                 }else{
                      birdSprite.setBirdState(BirdSprite.STATE_SET);
                 }
            }
     }


     /**
      * 检测地图找出将要被清除的小鸟
      */
     public void checkMap() {
          // isCheck flags are not cleared between cells, so a bird already placed in a group from
          // an earlier cell is skipped when its own cell comes up. Each bird therefore lands in at
          // most one group per scan, and an empty cell gives an empty list. Cells flagged by
          // shockBirds are also hidden from later neighbour lookups, and recover() clears the
          // flags once the whole board is done.
          for (int i = 0; i < grids.length; i++) {
               for (int j = 0; j < grids[i].length; j++) {
                    List<BirdSprite> sameBirdList = new ArrayList<BirdSprite>();
                    List<BirdSprite> vList = checkSameBird(grids[i][j].getBirdSprite(), sameBirdList);
                    if (vList.size() >= 3) {
                         shockBirds(vList);
                         ReList reList1=new ReList();
                         reList1.setRemoveList(vList);
                         shockBirdList.add(reList1);
                         SoundManager.getSound().playerSound("Bird_add.ogg");
                    }
               }
          }
          recover();
     }

     /**
      * 清除小鸟
      */
     public void removeInfo(BirdSprite removeBird) {
          // The cell is emptied and its shock flag cleared first. A Feather is then built from the
          // bird while it is still attached, and only after that is the sprite detached from
          // birdLayout and dropped from mMap.
          ShakeManger.shake(scene.getActivity(), 40);
          gridsRemoveBird(removeBird.getmRow(), removeBird.getmCol(),removeBird);
          getAGrids(removeBird.getmRow(), removeBird.getmCol()).setShock(false);
          new Feather(removeBird, scene);
          this.birdLayout.detachChild(removeBird);
          getmMap().remove(removeBird);
     }
     
     /**
      * Overlay animation for birds hit by an effect. Types 1, 3 and 4 show an overlay and set
      * STATE_REMOVE after 400 ms on the handler. Any other type, including type 2 from the star
      * bomb, sets STATE_REMOVE and removes the bird at once.
      */
     private void removeEffAffectBird(List<BirdSprite> BirdList,int type){
          for(int k=0;k<BirdList.size();k++){
               // On the overlay paths (types 1, 3 and 4), the overlay sprite is attached to the
               // scene and the bird is left alone until the delayed task marks it STATE_REMOVE.
               // removeInfo is not called on these paths; type 1 also draws an effect on the
               // bird's own cell and plays the fire sound once per bird.
               if(type==1){
                    final BirdSprite bird=BirdList.get(k);
                    initEff(getAGrids(bird.getmRow(), bird.getmCol()),1);
                    final PackerSprite fBird=new PackerSprite(0, 0, BirdColor.getEffRemoveRegion(bird.getColor()));
                    fBird.setCentrePosition(bird.getCentreX(), bird.getCentreY());
                    scene.attachChild(fBird);
                    SoundManager.getSound().playerSound("fire.wav");
                    // The runnable captures its own final bird and overlay, so each loop pass
                    // schedules its own pair. A whole batch fires about 400 ms later on the
                    // handler's thread.
                    mHandler.postDelayed(new Runnable() {
                        
                        @Override
                        public void run() {
                             bird.setBirdState(BirdSprite.STATE_REMOVE);
                             scene.detachChild(fBird);
                        }
                   }, 400);
               }else if(type==3){
                    final BirdSprite bird=BirdList.get(k);
                    final PackerSprite sBird=new PackerSprite(0, 0, BirdColor.getEffWhiteRegion(bird.getColor()));
                    sBird.setCentrePosition(bird.getCentreX(), bird.getCentreY());
                    scene.attachChild(sBird);
                    mHandler.postDelayed(new Runnable() {
                         
                         @Override
                         public void run() {
                              bird.setBirdState(BirdSprite.STATE_REMOVE);
                              scene.detachChild(sBird);
                         }
                    }, 400);
               }else if(type==4){
                    final BirdSprite bird=BirdList.get(k);
                    final PackerSprite sBird=new PackerSprite(0, 0, BirdColor.getEffElectRegion(bird.getColor()));
                    sBird.setCentrePosition(bird.getCentreX(), bird.getCentreY());
                    scene.attachChild(sBird);
                    mHandler.postDelayed(new Runnable() {
                         
                         @Override
                         public void run() {
                              bird.setBirdState(BirdSprite.STATE_REMOVE);
                              scene.detachChild(sBird);
                         }
                    }, 400);
               }else{
                    // The immediate branch also runs removeInfo, so the bird leaves its cell,
                    // birdLayout and mMap within this call.
                    BirdList.get(k).setBirdState(BirdSprite.STATE_REMOVE);
                    removeInfo(BirdList.get(k));
               }
          }
     }
     
     /**
      * True when the list holds a bird of the same colour that sits beside this bird in the same
      * row, or one row below it in the same column. For a bird at row 3, column 2, list birds at
      * (3,1), (3,3) or (4,2) match, but one at (2,2) does not. Colours are compared with ==.
      */
     public boolean checkList(BirdSprite birdSprite,List<BirdSprite>BirdList){
          int row=birdSprite.getmRow();
          int col=birdSprite.getmCol();
          boolean removeState=false;
          for(int i=0;i<BirdList.size();i++){
               if(birdSprite.getColor()==BirdList.get(i).getColor()){
                    if(BirdList.get(i).getmRow()==row&&(BirdList.get(i).getmCol()+1==col||BirdList.get(i).getmCol()-1==col)){
                         removeState= true;
                         break;
                    }else if(BirdList.get(i).getmCol()==col&&BirdList.get(i).getmRow()-1==row){
                         removeState=true;
                         break;
                    }
               }
          }
          return removeState;
     }
     private ReList isHaveList(BirdSprite aBird){
          // Starts as a fresh empty group, so a miss comes back as a list of size 0. The loop does
          // not stop at a match, so if several groups touch the bird, the last one in
          // shockBirdList wins.
          ReList reLists=new ReList();
          for(int i=0;i<shockBirdList.size();i++){
               if(checkList(aBird, shockBirdList.get(i).getRemoveList())){
                    reLists=shockBirdList.get(i);
               }
          }
          return reLists;
     }
     
     /**
      * 根据link里面小鸟进行替代化简并参与消除
      * 
      * */
     public void tidyList(List<BirdSprite> sameBirdList){
           // Group size picks the outcome. A group of 3 is removed entirely; groups of 4, 5, 6 and
           // 7 or more keep one bird as a special of type 1, 2, 3 or 4 and remove the rest. A list
           // under 3 matches no branch, and nothing happens.
           if (sameBirdList.size() == 3) {
                 removeBird(sameBirdList);
                 SoundManager.getSound().playerSound("Bird_remove.ogg");
           } else if (sameBirdList.size() == 4) {
                 // The chosen bird is taken out of the list before removeBird, so it survives;
                 // removeBird's trailing loop then switches its effect on and sets it back to
                 // STATE_SET. In a 4-bird group, 3 birds are removed and 1 stays as a type 1 bird.
                 BirdSprite newBird = checkRightBird(sameBirdList);
                 newBird.setEff_Type(1);
                 effBirdList.add(newBird);
                 sameBirdList.remove(newBird);
                 Log.d("tidyList", "sameList.size(): " + sameBirdList.size());
                 removeBird(sameBirdList);
           } else if (sameBirdList.size() == 5) {
                 BirdSprite newBird = checkRightBird(sameBirdList);
                 newBird.setEff_Type(2);
                 effBirdList.add(newBird);
                 sameBirdList.remove(newBird);
                 removeBird(sameBirdList);
           } else if (sameBirdList.size() == 6) {
                 BirdSprite newBird = checkRightBird(sameBirdList);
                 newBird.setEff_Type(3);
                 effBirdList.add(newBird);
                 sameBirdList.remove(newBird);
                 removeBird(sameBirdList);
           } else if (sameBirdList.size() >= 7) {
                 BirdSprite newBird = checkRightBird(sameBirdList);
                 newBird.setEff_Type(4);
                 effBirdList.add(newBird);
                 sameBirdList.remove(newBird);
                 removeBird(sameBirdList);
           }
           
     }
     
     /**
      * 找出落点的位置
      * 
      * */
     private BirdSprite checkRightBird(List<BirdSprite> sameBirdList){
           // Picks the last bird in list order whose effect type is 0, so an existing special is
           // never picked as the landing bird. For example, [A type 0, B type 2, C type 0] gives
           // C. If every bird already has a type, null is returned.
           BirdSprite newBird = null;
           for (int k = 0, len = sameBirdList.size(); k < len; k++) {
                 if (sameBirdList.get(k).getEff_Type() == 0) {
                       newBird = sameBirdList.get(k);
                 }
           }
           return newBird;
     }
     public void removeBird(List<BirdSprite> removeBirdList){
          // The whole list size is added, null entries included. Each nested call for birds hit by
          // an effect adds its own list too, so a type 2 bird that hits three birds below it adds
          // three more.
          GameScene.removeBirdCount+=removeBirdList.size();
          for (int j = 0; j < removeBirdList.size(); j++) {
               BirdSprite removeSprite = removeBirdList.get(j);
               if (removeSprite != null) {
                    // STATE_REMOVING is set first and then overwritten by the branch for the
                    // bird's effect type. A type 0 bird goes straight to STATE_REMOVE, and
                    // removeInfo is not called for it here.
                    removeSprite.setBirdState(BirdSprite.STATE_REMOVING);
                    Log.d("removeBird", "removeSprite.getEff_Type() : " + removeSprite.getEff_Type());
                    if (removeSprite.getEff_Type() == 0) {
                         removeSprite.setBirdState(BirdSprite.STATE_REMOVE);
                    } else if (removeSprite.getEff_Type() == 2) {
                         initEff(getAGrids(removeSprite.getmRow(), removeSprite.getmCol()), 1);
                         removeSprite.setIsCheck(true);
                         getAGrids(removeSprite.getmRow(), removeSprite.getmCol()).setBirdSprite(removeSprite);
                         removeSprite.removeEffect();
                         effBirdList.remove(removeSprite);
                         List<BirdSprite> fireBirdList = fireEffBird(removeSprite.getmRow(), removeSprite.getmCol());
                         removeBird(fireBirdList);
                         removeEffAffectBird(fireBirdList, 1);
                         removeSprite.setBirdState(BirdSprite.STATE_REMOVE);
                         removeInfo(removeSprite);
                    } else if (removeSprite.getEff_Type() == 1) {
                         SoundManager.getSound().playerSound("bigBirdBomb.mp3");
                         initEff(getAGrids(removeSprite.getmRow(), removeSprite.getmCol()), 2);
                         removeSprite.setIsCheck(true);
                         getAGrids(removeSprite.getmRow(), removeSprite.getmCol()).setBirdSprite(removeSprite);
                         List<BirdSprite> starBombList = starBomb(removeSprite);
                         removeBird(starBombList);
                         removeEffAffectBird(starBombList, 2);
                         removeSprite.removeEffect();
                         effBirdList.remove(removeSprite);
                         removeSprite.setBirdState(BirdSprite.STATE_REMOVE);
                         removeInfo(removeSprite);
                    } else if (removeSprite.getEff_Type() == 3) {
                         removeSprite.setIsCheck(true);
                         getAGrids(removeSprite.getmRow(), removeSprite.getmCol()).setBirdSprite(removeSprite);
                         initEff(getAGrids(removeSprite.getmRow(), 0), 3);
                         initEff(getAGrids(0, removeSprite.getmCol()), 5);
                         List<BirdSprite> crossBirdList = crossBird(removeSprite);
                         removeBird(crossBirdList);
                         removeEffAffectBird(crossBirdList, 3);
                         removeSprite.removeEffect();
                         effBirdList.remove(removeSprite);
                         removeSprite.setBirdState(BirdSprite.STATE_REMOVE);
                         removeInfo(removeSprite);
                         SoundManager.getSound().playerSound("cross_light.wav");
                    } else if (removeSprite.getEff_Type() == 4) {
                         // Type 4 strikes three columns: its own column minus itself, plus two
                         // other random columns from getCol, each marked with a vertical effect.
                         initEff(getAGrids(removeSprite.getmRow(), removeSprite.getmCol()), 4);
                         removeSprite.setIsCheck(true);
                         getAGrids(removeSprite.getmRow(), removeSprite.getmCol()).setBirdSprite(removeSprite);
                         List<BirdSprite> electBirdList = electBird(removeSprite.getmRow(), removeSprite.getmCol());
                         int[] eCol=getCol(removeSprite.getmCol());
                         initEff(getAGrids(removeSprite.getmRow(), eCol[0]), 4);
                         initEff(getAGrids(removeSprite.getmRow(), eCol[1]), 4);
                         removeBird(electBirdList);
                         removeEffAffectBird(electBirdList, 4);
                         removeSprite.removeEffect();
                         // The two extra columns are read with row -1, so every row in them is
                         // taken. They get only the overlay and its delayed STATE_REMOVE; they are
                         // not passed through removeBird, so they add nothing to
                         // GameScene.removeBirdCount and no effect branch runs for them here.
                         // electBird neither reads nor sets isCheck.
                         List<BirdSprite> firstColumnBirdList = electBird(-1, eCol[0]);
                         List<BirdSprite> secondColumnBirdList = electBird(-1, eCol[1]);
                         firstColumnBirdList.addAll(secondColumnBirdList);
                         removeEffAffectBird(firstColumnBirdList, 4);
                         removeSprite.setBirdState(BirdSprite.STATE_REMOVE);
                         effBirdList.remove(removeSprite);
                         removeInfo(removeSprite);
                    }
                 
                    

               }
          }
          // Newly made specials that are not yet marked fit get their effect shown, go to STATE_SET
          // and are no longer flagged as shocking, so they stay on the board as usable birds.
          for (int i = 0; i < effBirdList.size(); i++) {
                 BirdSprite birdSprite = effBirdList.get(i);
                 if (!birdSprite.getIsFit_Eff()) {
                       getAGrids(birdSprite.getmRow(), birdSprite.getmCol()).setShock(false);
                       birdSprite.setFit_Eff(true);
                       birdSprite.effect(effBirdList.get(i).getEff_Type());
                       birdSprite.setBirdState(BirdSprite.STATE_SET);
                       setGrids(birdSprite.getmRow(), birdSprite.getmCol(), birdSprite);
                 }
          }
     }
     
     /**
      * Picks the two extra columns for a type 4 bird. For rCol 3 the pool is 0, 1, 2, 4, 5, 6, and
      * the first two entries after the shuffle, for example 5 and 0, are returned.
      */
     private int[] getCol(int rCol){
          int[] col=new int[2];
          List<Integer> value=new ArrayList<Integer>();
          for(int i=0;i<Cols;i++){
               value.add(i);              
          }
          // remove(rCol) takes an index and drops the element at position rCol; because the list
          // holds 0..6 in order, that element equals rCol, leaving the six other columns.
          value.remove(rCol);
          Collections.shuffle(value);
          for(int j=0;j<2;j++){
              // After the shuffle, the first two entries are two distinct columns that differ from
              // rCol.
              col[j]=value.get(j);
          }
          return col;
     }
     
     
     /**
      * Depth-first flood fill over same-coloured neighbours. Each visited bird is flagged with
      * isCheck and written back to its cell before its neighbours are tried, so no bird is added
      * twice and the recursion ends. The flags stay set after return, and callers clear them with
      * recover(). A null or already flagged start returns the list unchanged.
      */
     private List<BirdSprite> checkSameBird(BirdSprite birdSprite, List<BirdSprite> sameBirdList) {
          if (birdSprite != null && !birdSprite.getIsCheck()) {
               // Neighbours come from checkAroundBird, which skips cells already in a shock state,
               // so birds already queued for removal never join a new group.
               BirdSprite[] birdArray = this.checkAroundBird(birdSprite);
               birdSprite.setIsCheck(true);
               this.setGrids(birdSprite.getmRow(), birdSprite.getmCol(), birdSprite);
               sameBirdList.add(birdSprite);
               // A null slot, whether from the board edge, an empty cell or a shaking cell, is
               // skipped.
               for (int i = 0; i < 4; i++) {
                    if ((birdArray[i] != null && !birdArray[i].getIsCheck())) {
                         if (birdArray[i].getColor() == birdSprite.getColor()) {
                              checkSameBird(birdArray[i], sameBirdList);
                         }
                    }
               }
          } else {
               return sameBirdList;
          }
          return sameBirdList;
     }

     /**
      * Resets isCheck on every bird in a cell. The searches use this flag as a visited mark, so it
      * must run after each flood fill before the next independent search.
      */
     public void recover() {
          for (int i = 0; i < grids.length; i++) {
               for (int j = 0; j < grids[i].length; j++) {
                    if (grids[i][j].getBirdSprite() != null) {
                         grids[i][j].getBirdSprite().setIsCheck(false);
                    }
               }
          }
     }

     /**
      * Type 3 draws a horizontal band from the board's left edge, centred on the cell's row. Types
      * 5 and 4 draw a vertical band from the board's top, centred on the cell's column, and type 4
      * also plays the lightning sound. Any other type is centred on the cell. The image region
      * comes from BirdColor.getFitEffRegion for the same type.
      */
     private void initEff(AGrid grid, int type) {
          Log.d("initEff", "initEff  type:  " + type);
          EffectsSprite effects = new EffectsSprite(0, 0, BirdColor.getFitEffRegion(type),scene);
          if (type == 3) {
               effects.setPosition(GameScene.Point_Left_X, grid.getY());
               effects.setCentrePositionY(grid.getCentreY());
          } else if (type == 5) {
               effects.setPosition(grid.getX(), Constant.Point_TopLeft_Y);
               effects.setCentrePositionX(grid.getCentreX());
          } else if(type==4){
               effects.setPosition(grid.getX(), Constant.Point_TopLeft_Y);
               effects.setCentrePositionX(grid.getCentreX());
               SoundManager.getSound().playerSound("lighting.ogg");
          }else {
               effects.setCentrePosition(grid.getCentreX(), grid.getCentreY());
          }
          scene.attachChild(effects);
     }

     /**
      * The count label is shown only for groups over 3 and is capped at 7, e.g. a group of 9 shows
      * 7. Every bird is set shaking, put in STATE_READY_REMOVE, and its cell flagged, which hides it
      * from checkAroundBird searches.
      */
     private void shockBirds(List<BirdSprite> sameBirdList) {
          if (sameBirdList.size() > 3) {
               if (sameBirdList.size() <= 7) {
                    initNum(sameBirdList.get(0), sameBirdList.size());
               } else if (sameBirdList.size() > 7) {
                    initNum(sameBirdList.get(0), 7);
               }
          }
          for (int i = 0, length = sameBirdList.size(); i < length; i++) {
               sameBirdList.get(i).shock(0);
               sameBirdList.get(i).setBirdState(BirdSprite.STATE_READY_REMOVE);
               getAGrids(sameBirdList.get(i).getmRow(), sameBirdList.get(i).getmCol()).setShock(true);
          }
     }

     /**
      * Collects the row first and then the column, each time skipping the bird's own cell and any
      * bird already flagged. Collected birds are flagged and written back at once, so a bird
      * reached earlier in a chain is not taken twice.
      */
     private List<BirdSprite> crossBird(BirdSprite birdSprite) {
          Log.d("crossBird", "crossBird");
          List<BirdSprite> sameList = new ArrayList<BirdSprite>();
          for (int k = 0; k < Cols; k++) {
               if (this.getAGrids(birdSprite.getmRow(), k).isHaveBird()) {
                    if (!getAGrids(birdSprite.getmRow(), k).getBirdSprite().getIsCheck() && k != birdSprite.getmCol()) {
                         sameList.add(getAGrids(birdSprite.getmRow(), k).getBirdSprite());
                         BirdSprite bSprite = getAGrids(birdSprite.getmRow(), k).getBirdSprite();
                         bSprite.setIsCheck(true);
                         this.setGrids(birdSprite.getmRow(), k, bSprite);
                    }
               }
          }
          for (int k = 0; k < ROWS; k++) {
               if (this.getAGrids(k, birdSprite.getmCol()).isHaveBird()) {
                    if (!getAGrids(k, birdSprite.getmCol()).getBirdSprite().getIsCheck() && k != birdSprite.getmRow()) {
                         sameList.add(getAGrids(k, birdSprite.getmCol()).getBirdSprite());
                         BirdSprite bSprite = getAGrids(k, birdSprite.getmCol()).getBirdSprite();
                         bSprite.setIsCheck(true);
                         this.setGrids(k, birdSprite.getmCol(), bSprite);
                    }
               }
          }
          Log.d("crossBird", "birdList.size(): " + sameList.size());
          return sameList;
     }

     /**
      * The eight cells around the bird: the row above, the row below, left and right.
      */
     private List<BirdSprite> starBomb(BirdSprite birdSprite) {
          // Each neighbour is taken only if it is present and not yet flagged, and it is flagged
          // as it is collected. For a bird at row 0, column 0, only three cells are checked:
          // below, below-right and right.
          List<BirdSprite> sameList = new ArrayList<BirdSprite>();
          int row = birdSprite.getmRow();
          int col = birdSprite.getmCol();
          if (row - 1 >= 0) {
               // 正上
               if (getAGrids(row - 1, col).getBirdSprite() != null) {
                    if (!getAGrids(row - 1, col).getBirdSprite().getIsCheck()) {
                         getAGrids(row - 1, col).getBirdSprite().setIsCheck(true);
                         getAGrids(row - 1, col).setBirdSprite(getAGrids(row - 1, col).getBirdSprite());
                         sameList.add(getAGrids(row - 1, col).getBirdSprite());
                    }
               }
               // 左上
               if (col - 1 >= 0 && row - 1 >= 0) {
                    if (getAGrids(row - 1, col - 1).getBirdSprite() != null) {
                         if (!getAGrids(row - 1, col - 1).getBirdSprite().getIsCheck()) {
                              getAGrids(row - 1, col - 1).getBirdSprite().setIsCheck(true);
                              getAGrids(row - 1, col - 1).setBirdSprite(getAGrids(row - 1, col - 1).getBirdSprite());
                              sameList.add(getAGrids(row - 1, col - 1).getBirdSprite());
                         }
                    }
               }
               // 右上
               if (col + 1 <= Cols - 1 && row - 1 >= 0) {
                    if (getAGrids(row - 1, col + 1).getBirdSprite() != null) {
                         if (!getAGrids(row - 1, col + 1).getBirdSprite().getIsCheck()) {
                              getAGrids(row - 1, col + 1).getBirdSprite().setIsCheck(true);
                              getAGrids(row - 1, col + 1).setBirdSprite(getAGrids(row - 1, col + 1).getBirdSprite());
                              sameList.add(getAGrids(row - 1, col + 1).getBirdSprite());
                         }
                    }
               }
          }
          if (row + 1 <= ROWS - 1) {
               // 正下
               if (getAGrids(row + 1, col).getBirdSprite() != null) {
                    if (!getAGrids(row + 1, col).getBirdSprite().getIsCheck()) {
                         getAGrids(row + 1, col).getBirdSprite().setIsCheck(true);
                         getAGrids(row + 1, col).setBirdSprite(getAGrids(row + 1, col).getBirdSprite());
                         sameList.add(getAGrids(row + 1, col).getBirdSprite());
                    }
               }
               // 左下
               if (col - 1 >= 0 && row + 1 <= ROWS - 1) {
                    if (getAGrids(row + 1, col - 1).getBirdSprite() != null) {
                         if (!getAGrids(row + 1, col - 1).getBirdSprite().getIsCheck()) {
                              getAGrids(row + 1, col - 1).getBirdSprite().setIsCheck(true);
                              getAGrids(row + 1, col - 1).setBirdSprite(getAGrids(row + 1, col - 1).getBirdSprite());
                              sameList.add(getAGrids(row + 1, col - 1).getBirdSprite());
                         }
                    }
               }
               // 右下
               if (col + 1 <= Cols - 1) {
                    if (getAGrids(row + 1, col + 1).getBirdSprite() != null) {
                         if (!getAGrids(row + 1, col + 1).getBirdSprite().getIsCheck()) {
                              getAGrids(row + 1, col + 1).getBirdSprite().setIsCheck(true);
                              getAGrids(row + 1, col + 1).setBirdSprite(getAGrids(row + 1, col + 1).getBirdSprite());
                              sameList.add(getAGrids(row + 1, col + 1).getBirdSprite());
                         }
                    }
               }
          }
          // 左边
          if (col - 1 >= 0) {
               if (getAGrids(row, col - 1).getBirdSprite() != null) {
                    if (!getAGrids(row, col - 1).getBirdSprite().getIsCheck()) {
                         getAGrids(row, col - 1).getBirdSprite().setIsCheck(true);
                         sameList.add(getAGrids(row, col - 1).getBirdSprite());
                    }
               }
          }
          // 右边
          if (col + 1 <= Cols - 1) {
               if (getAGrids(row, col + 1).getBirdSprite() != null) {
                    if (!getAGrids(row, col + 1).getBirdSprite().getIsCheck()) {
                         getAGrids(row, col + 1).getBirdSprite().setIsCheck(true);
                         sameList.add(getAGrids(row, col + 1).getBirdSprite());
                    }
               }
          }

          Log.d("List", "starBombList.size() : " + sameList.size());
          return sameList;
     }

     /**
      * Returns the top-left x and y of the first empty neighbouring cell, tried in this order:
      * above, above-left, above-right, below, below-left, below-right, left, right. It returns
      * null when every neighbour that exists holds a bird. A fresh array is made on each call.
      */
     public float[] checkAroundNull(BirdSprite birdSprite) {
          float[] xy = new float[2];
          int row = birdSprite.getmRow();
          int col = birdSprite.getmCol();

          if (row - 1 >= 0) {
               if (getAGrids(row - 1, col).getBirdSprite() == null) {
                    xy[0] = getAGrids(row - 1, col).getX();
                    xy[1] = getAGrids(row - 1, col).getY();
                    return xy;
               }
               if (col - 1 >= 0 && row - 1 >= 0) {
                    if (getAGrids(row - 1, col - 1).getBirdSprite() == null) {
                         xy[0] = getAGrids(row - 1, col - 1).getX();
                         xy[1] = getAGrids(row - 1, col - 1).getY();
                         return xy;
                    }
               }
               if (col + 1 <= Cols - 1 && row - 1 >= 0) {
                    if (getAGrids(row - 1, col + 1).getBirdSprite() == null) {
                         xy[0] = getAGrids(row - 1, col + 1).getX();
                         xy[1] = getAGrids(row - 1, col + 1).getY();
                         return xy;
                    }
               }
          }
          if (row + 1 <= ROWS - 1) {
               if (getAGrids(row + 1, col).getBirdSprite() == null) {
                    xy[0] = getAGrids(row + 1, col).getX();
                    xy[1] = getAGrids(row + 1, col).getY();
                    return xy;
               }
               if (col - 1 >= 0 && row + 1 <= ROWS - 1) {
                    if (getAGrids(row + 1, col - 1).getBirdSprite() == null) {
                         xy[0] = getAGrids(row + 1, col - 1).getX();
                         xy[1] = getAGrids(row + 1, col - 1).getY();
                         return xy;
                    }
               }
               if (col + 1 <= Cols - 1) {
                    if (getAGrids(row + 1, col + 1).getBirdSprite() == null) {
                         xy[0] = getAGrids(row + 1, col + 1).getX();
                         xy[1] = getAGrids(row + 1, col + 1).getY();
                         return xy;
                    }
               }
          }
          if (col - 1 >= 0 && getAGrids(row, col - 1).getBirdSprite() == null) {
               xy[0] = getAGrids(row, col - 1).getX();
               xy[1] = getAGrids(row, col - 1).getY();
          } else if (col + 1 <= Cols - 1 && getAGrids(row, col + 1).getBirdSprite() == null) {
               xy[0] = getAGrids(row, col + 1).getX();
               xy[1] = getAGrids(row, col + 1).getY();
          } else {
               return null;
          }

          return xy;
     }
     /**
      * Starting at row + 1, collects and flags every unflagged bird below the given cell in that
      * column. For row 5 only rows 6 and 7 are examined, and row 7 yields an empty list.
      */
     private List<BirdSprite> fireEffBird(int row, int col) {
          List<BirdSprite> sameList = new ArrayList<BirdSprite>();
          for (int i = row; i < ROWS; i++) {
               if (i != row && getAGrids(i, col).getBirdSprite() != null) {
                    if (!getAGrids(i, col).getBirdSprite().getIsCheck()) {
                         getAGrids(i, col).getBirdSprite().setIsCheck(true);
                         sameList.add(getAGrids(i, col).getBirdSprite());
                    }
               }
          }

          Log.d("List", "fireBirdList.size() : " + sameList.size());
          return sameList;
     }

     /**
      * Collects every bird in the column except the one at the given row. Passing -1 excludes no
      * row, so all eight cells are read.
      */
     private List<BirdSprite> electBird(int row, int col) {
          List<BirdSprite> sameList = new ArrayList<BirdSprite>();
          for (int i = 0; i < ROWS; i++) {
               if (i != row && getAGrids(i, col).getBirdSprite() != null) {
                    sameList.add(getAGrids(i, col).getBirdSprite());
               }
          }

          Log.d("List", "electBirdList.size() : " + sameList.size());
          return sameList;
     }

     /**
      * 判断背景层上是否已经排满了小鸟
      */
     public boolean isFull() {
          // Stops at the first empty cell, so it returns true only when all 56 cells hold a bird.
          for (int i = 0; i < this.grids.length; i++) {
               for (int j = 0; j < this.grids[i].length; j++) {
                    if (grids[i][j].getBirdSprite() == null) {
                         return false;
                    }
               }
          }
          return true;
     }

     /**
      * 获取某只小鸟左、下、右、上相邻且未震动的小鸟
      * 
      * @param birdSprite
      *            任意一只小鸟
      */
     private BirdSprite[] checkAroundBird(BirdSprite birdSprite) {
          BirdSprite[] rect = new BirdSprite[4];

          // Row and column are recomputed from the sprite's centre through Calculation, not read
          // from mRow and mCol.
          int col = Calculation.calCol(birdSprite.getCentreX());
          int row = Calculation.calRow(birdSprite.getCentreY());
          // 获取它左边的node
          if (col == 0) {
               rect[0] = null;
          } else {
               // A neighbour in a shaking cell is reported as null, the same as a board edge or an
               // empty cell.
               if (getAGrids(row, col - 1).isShock() == false) {
                    rect[0] = getAGrids(row, col - 1).getBirdSprite();
               } else {
                    rect[0] = null;
               }
          }

          // 右边
          if (col == (Cols - 1)) {
               rect[2] = null;
          } else {
               if (getAGrids(row, col + 1).isShock() == false) {
                    rect[2] = getAGrids(row, col + 1).getBirdSprite();
               } else {
                    rect[2] = null;
               }
          }
          // 底下
          if (row == (ROWS - 1)) {
               rect[1] = null;
          } else {
               if (getAGrids(row + 1, col).isShock() == false) {
                    rect[1] = getAGrids(row + 1, col).getBirdSprite();
               } else {
                    rect[1] = null;
               }
          }

          // 顶上
          if (row == 0) {
               rect[3] = null;
          } else {
               if (getAGrids(row - 1, col).isShock() == false) {
                    rect[3] = getAGrids(row - 1, col).getBirdSprite();
               } else {
                    rect[3] = null;
               }
          }

          return rect;
     }
     
     private void initNum(final BirdSprite birdSprite,int count){
          // Only one count label is kept: the previous one is detached before a new one is made.
          scene.detachChild(numBird);
          // The label first jumps to 20 px left of the bird and rises 50 px over 0.1 s, then fades
          // from full to 0.2 alpha over 1.5 s. The finish listener then detaches it from the
          // scene.
          SequenceEntityModifier   entityModifier = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
               
               @Override
               public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                    
               }
               
               @Override
               public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    if(pItem!=null){
                         scene.detachChild(pItem);
                    }
               }
          }, new MoveModifier(0.1f, birdSprite.getX()-20, birdSprite.getX()-20,birdSprite.getY() , birdSprite.getY()-50),
               new ParallelEntityModifier(new AlphaModifier(1.5f, 1.0f, 0.2f))
                  );
          
          // The label starts at the bird's top-left before the move modifier shifts it. The count
          // shown is the capped value passed in by shockBirds.
          numBird = new PackerSprite(birdSprite.getX(), birdSprite.getY(),BirdColor.getFontRegion(count));
          numBird.registerEntityModifier(entityModifier);
          scene.attachChild(numBird);
     }
     

    /**
     * Returns the live list, not a copy, so groups added by checkASameBird and checkMap appear in
     * it directly.
     */
    public List<ReList> getShockBirdList() {
        return shockBirdList;
    }

    /**
     * Replaces the list object, so code still holding the list returned earlier by
     * getShockBirdList no longer sees new groups.
     */
    public void setShockBirdList(List<ReList> shockBirdList) {
        this.shockBirdList = shockBirdList;
    }

    public List<BirdSprite> getEffBirdList() {
        return effBirdList;
    }
    /**
     * The list currently held is emptied before the reference is swapped, so any caller still
     * holding it sees it empty. Both accessors lock on this object.
     */
    public synchronized void setmMap(List<BirdSprite> mMap) {
        getmMap().clear();
        this.mMap = mMap;
         
    }
    public synchronized List<BirdSprite> getmMap() {
        return mMap;
    }
    

}
