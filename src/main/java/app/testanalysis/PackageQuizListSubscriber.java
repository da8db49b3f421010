/*
 * Receives a package's quiz list from the server and reconciles it with the quizzes stored for
 * that package, then writes the result back to the local database. onNext merges server entries
 * with saved ones by child id, deletes unfinished local rows the server no longer lists, upserts
 * every merged quiz inside one transaction and then upserts the package row itself. The package id
 * always comes from the fragment passed in, so the fragment must hold it before a response
 * arrives. After a response with quiz info, and on error, the same list-inserted event is
 * published and the observer disposes itself.
 */
package app.testanalysis;

import android.content.ContentValues;

import com.caldanix.android.app.AppController;
import com.caldanix.android.testseries.models.ResponseStorefrontQuizList;
import com.caldanix.android.testseries.models.StorefrontPackageQuizInfo;
import com.caldanix.android.testseries.models.StorefrontQuizData;
import app.analytics.AnalyticsTracker;
import quiz.QuizPrefs;
import io.reactivex.rxjava3.observers.DisposableObserver;
import testseries.db.ContentDatabase;
import utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class PackageQuizListSubscriber extends DisposableObserver<Object> {
   public final StoreQuizDownloadFragment quizFragment;

   public PackageQuizListSubscriber(StoreQuizDownloadFragment fragment) {
      this.quizFragment = fragment;
   }

   /**
    * Nothing to do here because onNext disposes the observer after handling the response.
    */
   @Override
   public final void onComplete() {
   }

   @Override
   public final void onNext(Object response) {
      StorefrontPackageQuizInfo quizInfo = ((ResponseStorefrontQuizList)response).storefrontPackageQuizInfo;
      AnalyticsTracker.INSTANCE.getClass();
      // A response without quiz info is dropped: the observer disposes without touching the
      // database or publishing any event.
      if(quizInfo == null) {
         this.dispose();
      } else {
         com.caldanix.android.testseries.models.Package quizPackage = quizInfo.mPackage;
         StoreQuizDownloadFragment fragment = this.quizFragment;
         String packageId = fragment.packageId;
         List savedQuizzes = ContentDatabase.instance.getPublishedQuizzes(packageId);
         List quizzes = quizInfo.getStorefrontQuizDataListOfPackage();
         AnalyticsTracker.INSTANCE.getClass();
         // The merge runs only when the package already has saved quizzes; otherwise the server
         // list is written as it is.
         if(!CollectionUtils.isEmpty(savedQuizzes)) {
            ArrayList mergedQuizzes = new ArrayList();
            // Saved quizzes keyed by child id; if two share a child id, the later one in the list
            // wins.
            HashMap savedByChildId = new HashMap();

            for(int i = 0; i < savedQuizzes.size(); ++i) {
               StorefrontQuizData saved = (StorefrontQuizData)savedQuizzes.get(i);
               savedByChildId.put(saved.getChildId(), saved);
            }

            AnalyticsTracker.INSTANCE.getClass();

            for(int i = 0; i < quizzes.size(); ++i) {
               StorefrontQuizData serverQuiz = (StorefrontQuizData)quizzes.get(i);
               String childId = serverQuiz.getChildId();
               StorefrontQuizData saved = (StorefrontQuizData)savedByChildId.get(childId);
               // A matching saved quiz keeps its own object and may keep its status, but always
               // takes the server's link, title, group, level and zip timestamp. For example saved
               // NOT_STARTED with server INCOMPLETE becomes INCOMPLETE, saved COMPLETED with
               // server NOT_STARTED stays COMPLETED, and a saved COMING_SOON takes whatever the
               // server sends.
               if(saved != null) {
                  // a saved status is only replaced by a later one from the server
                  if("COMING_SOON".equals(saved.getStatus())
                        || "NOT_STARTED".equals(saved.getStatus()) && "INCOMPLETE".equals(serverQuiz.getStatus())
                        || "NOT_STARTED".equals(saved.getStatus()) && "COMPLETED".equals(serverQuiz.getStatus())
                        || "INCOMPLETE".equals(saved.getStatus()) && "COMPLETED".equals(serverQuiz.getStatus())) {
                     AnalyticsTracker.INSTANCE.getClass();
                     saved.setStatus(serverQuiz.getStatus());
                  }

                  saved.setContentLink(serverQuiz.getContentLink());
                  saved.setTitle(serverQuiz.getTitle());
                  saved.setGroupName(serverQuiz.getGroupName());
                  saved.setLevel(serverQuiz.getLevel());
                  saved.setZipUpdatedAt(serverQuiz.getZipUpdatedAt());
                  mergedQuizzes.add(saved);
                  savedQuizzes.remove(saved);
               } else {
                  // Server quizzes with no saved copy are added unchanged, so the merged list
                  // follows the server's order and length; saved quizzes the server omits are left
                  // out of it.
                  mergedQuizzes.add(serverQuiz);
               }
            }

            AnalyticsTracker.INSTANCE.getClass();
            quizzes = mergedQuizzes;
         }

         String storedPackageId = fragment.packageId;
         // An empty stored set skips the deletion pass and starts from the paid table; the
         // free-package check further down can still switch it.
         List storedQuizzes = ContentDatabase.instance.getPublishedQuizzes(storedPackageId);
         String table;
         if(!CollectionUtils.isEmpty(storedQuizzes)) {
            // The package id is compared without regard to case, so the free package id in any
            // letter case selects the free table.
            table = QuizPrefs.freePackageId.equalsIgnoreCase(storedPackageId) ? "t_p_child_free" : "t_p_child_paid";

            // COMPLETED rows are always kept. Any other row is deleted once no merged quiz has the
            // same package and mapping id. The delete targets the table that this package is
            // written to.
            for(int i = 0; i < storedQuizzes.size(); ++i) {
               StorefrontQuizData stored = (StorefrontQuizData)storedQuizzes.get(i);
               if(!"COMPLETED".equals(stored.getStatus())) {
                  String mappingId = stored.getMappingId();
                  int index = 0;

                  while(true) {
                     if(index >= quizzes.size()) {
                        // no longer listed by the server: drop the local row
                        AnalyticsTracker.INSTANCE.getClass();
                        ContentDatabase.instance.database.delete(table, "p_id =? AND m_id =?", new String[]{storedPackageId, mappingId});
                        // One deletion event is published for every removed row, not once per
                        // response.
                        AppController.getInstance().getSessionManager().publish(null, "storefront_package_quiz_deleated");
                        break;
                     }

                     StorefrontQuizData current = (StorefrontQuizData)quizzes.get(index);
                     // A stored row counts as still listed only when both its package id and
                     // mapping id match a merged quiz; the child id is not compared here.
                     if(current.getPackageId().equals(stored.getPackageId()) && current.getMappingId().equals(stored.getMappingId())) {
                        break;
                     }

                     ++index;
                  }
               }
            }
         } else {
            table = "t_p_child_paid";
         }

         // valuesList and childIds are built from the same list in the same order, so index i in
         // both refers to the same quiz when the upsert loop pairs them.
         ArrayList valuesList = new ArrayList(quizzes.size());
         Iterator iterator = quizzes.iterator();

         while(iterator.hasNext()) {
            StorefrontQuizData quiz = (StorefrontQuizData)iterator.next();
            valuesList.add(quiz.generateContentValues());
         }

         AnalyticsTracker.INSTANCE.getClass();
         String[] childIds;
         if(CollectionUtils.isEmpty(quizzes)) {
            // Left null only when there are no quizzes, in which case valuesList is empty and the
            // loop that reads childIds never runs.
            childIds = null;
         } else {
            childIds = new String[quizzes.size()];
            for(int i = 0; i < quizzes.size(); ++i) {
               childIds[i] = ((StorefrontQuizData)quizzes.get(i)).getChildId();
            }
         }

         ContentDatabase database = ContentDatabase.instance;
         String tablePackageId = fragment.packageId;
         database.getClass();
         QuizPrefs.INSTANCE.getClass();
         // Repeats the free-package test so the table is right even when the stored list was empty
         // and the paid default was taken above.
         if(QuizPrefs.freePackageId.equalsIgnoreCase(tablePackageId)) {
            table = "t_p_child_free";
         }

         if(CollectionUtils.isEmpty(valuesList)) {
            AnalyticsTracker.INSTANCE.getClass();
         } else {
            database.database.beginTransaction();
            int i = 0;

            try {
               for(; i < valuesList.size(); ++i) {
                  ContentValues values = (ContentValues)valuesList.get(i);
                  String[] args = new String[]{childIds[i], tablePackageId};
                  // Upsert per quiz: update the row with this child id and package id; if none
                  // matched, insert with conflict algorithm 5, which is
                  // SQLiteDatabase.CONFLICT_REPLACE, so a row clashing on a unique key is
                  // replaced.
                  if(database.database.update(table, values, "c_id =? AND p_id =? ", args) == 0) {
                     database.database.insertWithOnConflict(table, null, values, 5);
                  }
               }

               // Marked successful only after every row is written; an exception skips this, so
               // endTransaction rolls back all rows of this response, and since the exception is
               // swallowed the package row below is still written.
               database.database.setTransactionSuccessful();
               AnalyticsTracker.INSTANCE.getClass();
            } catch (Exception e) {
               AnalyticsTracker.INSTANCE.getClass();
            } finally {
               database.database.endTransaction();
            }
         }

         ContentValues packageValues = quizPackage.generateContentValues();
         ContentDatabase.instance.upsertRow("t_package", packageValues, "_id=?", new String[]{quizPackage.getId()});
         AppController.getInstance().getSessionManager().publish(null, "package_quiz_list_inserted");
         this.dispose();
      }
   }

   @Override
   public final void onError(Throwable error) {
      // Publishes the same event as a handled response, so listeners hear it whether or not the
      // request succeeded; nothing is written to the database.
      AppController.getInstance().getSessionManager().publish(null, "package_quiz_list_inserted");
      this.dispose();
   }
}
