/*
 * Robolectric tests of the local SQLite helpers. Creating SQLiteMockTest and writing an answer
 * leaves a database in which AppDBHelper finds every table in sqlite_config.ALL_TABLE and reports
 * none as new. A mock-test answer is then updated and read back. Dropping one table through
 * SQLiteMockTest's connection makes AppDBHelper report a new table.
 */
package com.mirivik.examtips.SQLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mirivik.examtips.AppConfig.sqlite_config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import Model.GetSetMockTestAnswer;

/** The local database the exam screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    @Test
    public void freshDatabaseHoldsEveryTableAndKeepsAnswers() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteMockTest mockTest = new SQLiteMockTest(context);
        // An answer is written before AppDBHelper is opened, so the database and its tables exist
        // when they are listed.
        mockTest.InsertData("12", "1");

        AppDBHelper appDB = new AppDBHelper(context);
        assertTrue(appDB.getAllTable(true).containsAll(Arrays.asList(sqlite_config.ALL_TABLE)));
        assertFalse(appDB.isNewTable());

        // The update replaces the answer of question 12 instead of adding a row: one answer
        // remains, with option "3".
        mockTest.UpdateData("12", "3");
        assertTrue(mockTest.isQuestionExists("12"));
        ArrayList<GetSetMockTestAnswer> answers = mockTest.getAllAnswers();
        assertEquals(1, answers.size());
        assertEquals("3", answers.get(0).getAnswerOption());
    }

    @Test
    public void missingTableIsReportedAsNew() {
        Context context = RuntimeEnvironment.getApplication();
        // Dropping one listed table is enough for isNewTable to report true.
        new SQLiteMockTest(context).getWritableDatabase().execSQL("DROP TABLE videooffline");
        assertTrue(new AppDBHelper(context).isNewTable());
    }
}
