/*
 * Maps rows of the dbpersistedcontentindex table to PersistedContentIndexEntity objects and back,
 * on top of Room. Inserts and entity deletes go through Room's entity adapters. Single-column
 * updates and deletes by id go through shared prepared statements, which executeUpdate binds by
 * position and runs in a transaction. Each list query passes its RoomSQLiteQuery through query and
 * read, which release the statement and close the cursor. observeByUrl instead keeps its statement
 * for as long as the Flowable lives, so the same query can run again whenever the table changes.
 */
package com.example.contentpersistor.repository.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.contentpersistor.repository.db.entity.PersistedContentIndexEntity;

import io.reactivex.Flowable;

import java.lang.Class;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PersistedContentDao implements ContentDao {
	/**
	 * Database that every adapter and statement below is bound to; each write here opens and ends
	 * its own transaction on it.
	 */
	private final RoomDatabase __db;

	private final EntityInsertionAdapter<PersistedContentIndexEntity> __insertionAdapterOfPersistedContentIndexEntity;

	private final EntityDeletionOrUpdateAdapter<PersistedContentIndexEntity> __deletionAdapterOfPersistedContentIndexEntity;

	private final SharedSQLiteStatement __preparedStmtOfSetUsageCount;

	private final SharedSQLiteStatement __preparedStmtOfUpdatePath;

	private final SharedSQLiteStatement __preparedStmtOfUpdateUsageCount;

	private final SharedSQLiteStatement __preparedStmtOfUpdatePercentDownloaded;

	private final SharedSQLiteStatement __preparedStmtOfDeleteById;

	private final SharedSQLiteStatement __preparedStmtOfSetDownloadFinished;

	public PersistedContentDao(RoomDatabase __db) {
		this.__db = __db;
		// The column order in the INSERT must match the bind indices below: id is 1, contentUrl 2,
		// persistedContentUri 3, and so on up to mimeType at 7.
		this.__insertionAdapterOfPersistedContentIndexEntity = new EntityInsertionAdapter<PersistedContentIndexEntity>(__db) {
			@Override
			public String createQuery() {
				// nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id; an
				// entity built with id 5 is inserted as 5, and if that id already exists, OR ABORT
				// makes the insert throw.
				return "INSERT OR ABORT INTO `dbpersistedcontentindex` (`id`,`contentUrl`,`persistedContentUri`,`downloadFinished`,`usageCount`,`percentDownloaded`,`mimeType`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, PersistedContentIndexEntity value) {
				stmt.bindLong(1, value.getId());
				stmt.bindString(2, value.getContentUrl());
				// persistedContentUri is the only column bound with a null check; contentUrl and
				// mimeType go straight to bindString and so must be non-null.
				if (value.getPersistedContentUri() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getPersistedContentUri());
				}
				// SQLite has no boolean type, so downloadFinished is stored as 1 or 0, and read
				// turns any non-zero value back into true.
				stmt.bindLong(4, value.getDownloadFinished() ? 1 : 0);
				stmt.bindLong(5, value.getUsageCount());
				stmt.bindLong(6, value.getPercentDownloaded());
				stmt.bindString(7, value.getMimeType());
			}
		};
		// Deletes match on id alone, so an entity whose other fields are stale still removes its
		// row.
		this.__deletionAdapterOfPersistedContentIndexEntity = new EntityDeletionOrUpdateAdapter<PersistedContentIndexEntity>(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM `dbpersistedcontentindex` WHERE `id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, PersistedContentIndexEntity value) {
				stmt.bindLong(1, value.getId());
			}
		};
		// setUsageCount and updateUsageCount run the same SQL through separate statement objects;
		// each UPDATE takes the new value first and the id second, the order in which the callers
		// pass them to executeUpdate.
		this.__preparedStmtOfSetUsageCount = statement("UPDATE dbpersistedcontentindex SET usageCount = ? WHERE id = ?");
		this.__preparedStmtOfUpdatePath = statement("UPDATE dbpersistedcontentindex SET persistedContentUri = ? WHERE id = ?");
		this.__preparedStmtOfUpdateUsageCount = statement("UPDATE dbpersistedcontentindex SET usageCount = ? WHERE id = ?");
		this.__preparedStmtOfUpdatePercentDownloaded = statement("UPDATE dbpersistedcontentindex SET percentDownloaded = ? WHERE id = ?");
		this.__preparedStmtOfDeleteById = statement("DELETE FROM dbpersistedcontentindex where id = ?");
		this.__preparedStmtOfSetDownloadFinished = statement("UPDATE dbpersistedcontentindex SET downloadFinished = 1 WHERE id = ?");
	}

	/**
	 * Wraps a fixed SQL string in a SharedSQLiteStatement, which compiles it on first acquire and
	 * hands the compiled statement out again while it is not in use.
	 */
	private SharedSQLiteStatement statement(final String _query) {
		return new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				return _query;
			}
		};
	}

	@Override
	public long insertEntry(final PersistedContentIndexEntity entry) {
		// If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction
		// rolls the insert back, so nothing is half written.
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// Returns the row id SQLite gave the new row; for an entity with id 0 this is the
			// auto-assigned one.
			long _result = __insertionAdapterOfPersistedContentIndexEntity.insertAndReturnId(entry);
			__db.setTransactionSuccessful();
			return _result;
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void deleteEntry(final PersistedContentIndexEntity contentEntry) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// handle binds the entity's id and runs the DELETE; an id with no matching row deletes
			// nothing.
			__deletionAdapterOfPersistedContentIndexEntity.handle(contentEntry);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void setUsageCount(final int id, final int usageCount) {
		executeUpdate(__preparedStmtOfSetUsageCount, usageCount, id);
	}

	@Override
	public void updatePath(final int entryId, final String newFilePath) {
		// newFilePath must be non-null: a null would reach executeUpdate's Integer branch and
		// throw when unboxed.
		executeUpdate(__preparedStmtOfUpdatePath, newFilePath, entryId);
	}

	@Override
	public void updateUsageCount(final int id, final int usageCount) {
		executeUpdate(__preparedStmtOfUpdateUsageCount, usageCount, id);
	}

	@Override
	public void updatePercentDownloaded(final int id, final int percentDownloaded) {
		executeUpdate(__preparedStmtOfUpdatePercentDownloaded, percentDownloaded, id);
	}

	@Override
	public void deleteById(final int id) {
		// Removes the same row that deleteEntry would for an entity with this id, but needs only
		// the id.
		executeUpdate(__preparedStmtOfDeleteById, id);
	}

	@Override
	public void setDownloadFinished(final int id) {
		executeUpdate(__preparedStmtOfSetDownloadFinished, id);
	}

	/**
	 * Binds args to placeholders 1..n in order, then runs the statement in its own transaction.
	 * Each argument must be a String or an Integer: strings go through bindString, and everything
	 * else is cast to Integer, so a Long or a null throws before the SQL runs. For
	 * updatePercentDownloaded(7, 40) the args are (40, 7), giving SET percentDownloaded = 40 WHERE
	 * id = 7.
	 */
	private void executeUpdate(final SharedSQLiteStatement _preparedStmt, final Object... _args) {
		__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = _preparedStmt.acquire();
		for (int _argIndex = 1; _argIndex <= _args.length; _argIndex++) {
			final Object _arg = _args[_argIndex - 1];
			if (_arg instanceof String) {
				_stmt.bindString(_argIndex, (String) _arg);
			} else {
				_stmt.bindLong(_argIndex, (Integer) _arg);
			}
		}
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			// Releasing in finally returns the statement to its SharedSQLiteStatement even when
			// the update throws, so the next acquire can reuse it.
			_preparedStmt.release(_stmt);
		}
	}

	@Override
	public List<PersistedContentIndexEntity> getAll() {
		// Every row, unfiltered; getEntriesForCleanup runs the identical query.
		return query(RoomSQLiteQuery.acquire("SELECT * FROM dbpersistedcontentindex", 0));
	}

	@Override
	public List<PersistedContentIndexEntity> getByUrl(final String url) {
		// (?) here and the bare ? in getEntriesByUrl are the same single placeholder, so getByUrl
		// and getEntriesByUrl return the same rows for the same URL.
		return query(urlQuery("SELECT * FROM dbpersistedcontentindex WHERE contentUrl = (?)", url));
	}

	@Override
	public Flowable<List<PersistedContentIndexEntity>> observeByUrl(final String url) {
		// The statement is built once and not released after a read, because RxRoom runs the
		// callable again with it whenever Room reports a change to dbpersistedcontentindex;
		// query() would release it after the first emission.
		final RoomSQLiteQuery _statement = urlQuery("SELECT * FROM dbpersistedcontentindex WHERE contentUrl = (?)", url);
		return RxRoom.createFlowable(__db, new String[]{"dbpersistedcontentindex"}, new Callable<List<PersistedContentIndexEntity>>() {
			@Override
			public List<PersistedContentIndexEntity> call() throws Exception {
				return read(DBUtil.query(__db, _statement, false, null));
			}

			@Override
			protected void finalize() {
				// The pooled statement goes back to RoomSQLiteQuery only when the callable is
				// garbage-collected, since it must stay valid for as long as the Flowable may
				// emit.
				_statement.release();
			}
		});
	}

	@Override
	public List<PersistedContentIndexEntity> getEntriesByUrl(final String url) {
		return query(urlQuery("SELECT * FROM dbpersistedcontentindex WHERE contentUrl = ?", url));
	}

	// ContentDao's texts name an `expired` column the table lacks: downloadFinished is the column they mean.
	@Override
	public List<PersistedContentIndexEntity> getUnused() {
		// Rows that still have users but are not marked finished: usageCount 2 with
		// downloadFinished 0 is returned, while usageCount 0 is not.
		return query(RoomSQLiteQuery.acquire("SELECT * FROM dbpersistedcontentindex WHERE usageCount > 0 AND downloadFinished = 0", 0));
	}

	@Override
	public List<PersistedContentIndexEntity> getExpired() {
		// Finished downloads that nobody uses any more; both usageCount = 0 and downloadFinished =
		// 1 must hold.
		return query(RoomSQLiteQuery.acquire("SELECT * FROM dbpersistedcontentindex WHERE usageCount = 0 AND downloadFinished = 1", 0));
	}

	@Override
	public List<PersistedContentIndexEntity> getCorrupted() {
		// A row with a stored URI but downloadFinished 0 counts as corrupted; a row whose URI is
		// NULL never does, whatever its other fields.
		return query(RoomSQLiteQuery.acquire("SELECT * FROM dbpersistedcontentindex WHERE downloadFinished = 0 AND persistedContentUri IS NOT NULL", 0));
	}

	@Override
	public List<PersistedContentIndexEntity> getEntriesForCleanup() {
		return query(RoomSQLiteQuery.acquire("SELECT * FROM dbpersistedcontentindex", 0));
	}

	/**
	 * Acquires a pooled query with one argument slot and binds the URL to it; the caller must
	 * release it, which query does in its finally and observeByUrl does in finalize.
	 */
	private static RoomSQLiteQuery urlQuery(final String _sql, final String url) {
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		_statement.bindString(1, url);
		return _statement;
	}

	/**
	 * Passes false so Room does not copy the cursor and null for no cancellation, then releases
	 * the statement in finally so it returns to Room's pool even if read throws.
	 */
	private List<PersistedContentIndexEntity> query(final RoomSQLiteQuery _statement) {
		__db.assertNotSuspendingTransaction();
		try {
			return read(DBUtil.query(__db, _statement, false, null));
		} finally {
			_statement.release();
		}
	}

	private static List<PersistedContentIndexEntity> read(final Cursor _cursor) {
		try {
			// Column indexes are looked up by name once, before the loop, so the mapping does not
			// depend on the column order of SELECT *; a missing column throws instead of reading
			// the wrong data.
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUrl");
			final int _cursorIndexOfPersistedContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "persistedContentUri");
			final int _cursorIndexOfDownloadFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFinished");
			final int _cursorIndexOfUsageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usageCount");
			final int _cursorIndexOfPercentDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "percentDownloaded");
			final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
			// An empty cursor gives an empty list, never null.
			final List<PersistedContentIndexEntity> _result = new ArrayList<PersistedContentIndexEntity>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final String _tmpPersistedContentUri = _cursor.isNull(_cursorIndexOfPersistedContentUri) ? null : _cursor.getString(_cursorIndexOfPersistedContentUri);
				_result.add(new PersistedContentIndexEntity(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfContentUrl),
						_tmpPersistedContentUri, _cursor.getInt(_cursorIndexOfDownloadFinished) != 0, _cursor.getInt(_cursorIndexOfUsageCount),
						_cursor.getInt(_cursorIndexOfPercentDownloaded), _cursor.getString(_cursorIndexOfMimeType)));
			}
			return _result;
		} finally {
			// The cursor is closed on both the normal and the throwing path.
			_cursor.close();
		}
	}

	@Override
	public void increaseUsageCounter(final String url, final String mimeType) {
		// Kotlin keeps the interface's default body in ContentDao.DefaultImpls; passing this DAO
		// makes any DAO calls inside it run against the methods above.
		ContentDao.DefaultImpls.increaseUsageCounter(PersistedContentDao.this, url, mimeType);
	}

	@Override
	public void decreaseUsageCounter(final String url) {
		ContentDao.DefaultImpls.decreaseUsageCounter(PersistedContentDao.this, url);
	}

	/**
	 * Empty, because every column maps to an int, a boolean or a String, so no type converter is
	 * required.
	 */
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}
}
