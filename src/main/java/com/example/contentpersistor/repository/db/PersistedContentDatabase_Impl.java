/*
 * Implements a Room database over one table, dbpersistedcontentindex, supplying its schema,
 * creation, validation, wiping and a shared DAO. createOpenHelper wraps a RoomOpenHelper delegate
 * whose callbacks create, drop and check the table and pass lifecycle events on to any registered
 * callbacks. The final helper comes from the configuration's own factory.
 * createInvalidationTracker watches only that table, so observers hear of its changes. The DAO is
 * built at most once per database instance.
 */
package com.example.contentpersistor.repository.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.example.contentpersistor.repository.db.dao.ContentDao;
import com.example.contentpersistor.repository.db.dao.PersistedContentDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PersistedContentDatabase_Impl extends PersistedContentDatabase {
	/**
	 * The field is volatile so a thread that reads it outside the lock sees a fully built DAO.
	 */
	private volatile ContentDao daoInstance;

	@Override
	public ContentDao getContentDao() {
		if (daoInstance != null) {
			return daoInstance;
		}
		synchronized (this) {
			// A second null test inside the lock stops two threads that both passed the first test
			// from each building a DAO.
			if (daoInstance == null) {
				daoInstance = new PersistedContentDao(this);
			}
			return daoInstance;
		}
	}

	@Override
	public void clearAllTables() {
		// Wiping does blocking disk work, so it is refused on the main thread.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			super.beginTransaction();
			_db.execSQL("DELETE FROM `dbpersistedcontentindex`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
			// After the transaction ends, a full WAL checkpoint moves logged pages into the main
			// file before VACUUM compacts it. VACUUM cannot run inside a transaction, and one is
			// still open if the caller held an outer transaction.
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			if (!_db.inTransaction()) {
				_db.execSQL("VACUUM");
			}
		}
	}

	@Override
	protected InvalidationTracker createInvalidationTracker() {
		// There are no shadow tables or views, so both maps stay empty.
		HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
		HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dbpersistedcontentindex");
	}

	@Override
	protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
		// Schema version 4, as PersistedContentDatabase declares. The first hash below must equal the
		// one stored in room_master_table.
		RoomOpenHelper open = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
			@Override
			public void createAllTables(SupportSQLiteDatabase db) {
				// id autoincrements, and persistedContentUri is the only nullable column.
				db.execSQL("CREATE TABLE IF NOT EXISTS `dbpersistedcontentindex` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contentUrl` TEXT NOT NULL, `persistedContentUri` TEXT, `downloadFinished` INTEGER NOT NULL, `usageCount` INTEGER NOT NULL, `percentDownloaded` INTEGER NOT NULL, `mimeType` TEXT NOT NULL)");
				db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// INSERT OR REPLACE keeps exactly one row at id 42, even if creation runs again on
				// a file that already holds it.
				db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bfbd76d8699790c2666c0f4f6933ded7')");
			}

			@Override
			public void dropAllTables(SupportSQLiteDatabase db) {
				// Drops the table and then reports the destructive migration to each callback. A
				// null callback list skips the reports.
				db.execSQL("DROP TABLE IF EXISTS `dbpersistedcontentindex`");
				if (mCallbacks != null) {
					int size = mCallbacks.size();
					for (int i = 0; i < size; i++) {
						mCallbacks.get(i).onDestructiveMigration(db);
					}
				}
			}

			@Override
			protected void onCreate(SupportSQLiteDatabase db) {
				if (mCallbacks != null) {
					int size = mCallbacks.size();
					for (int i = 0; i < size; i++) {
						mCallbacks.get(i).onCreate(db);
					}
				}
			}

			@Override
			public void onOpen(SupportSQLiteDatabase db) {
				// The handle and the invalidation tracker are set up before user callbacks run, so
				// those callbacks see a ready database.
				mDatabase = db;
				internalInitInvalidationTracker(db);
				if (mCallbacks != null) {
					int size = mCallbacks.size();
					for (int i = 0; i < size; i++) {
						mCallbacks.get(i).onOpen(db);
					}
				}
			}

			@Override
			public void onPreMigrate(SupportSQLiteDatabase db) {
				DBUtil.dropFtsSyncTriggers(db);
			}

			@Override
			protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
				HashMap<String, TableInfo.Column> _columnsDbpersistedcontentindex = new HashMap<>(7);
				// Arguments: name, type, not-null flag, primary-key position (1 for id, 0 for the
				// rest), default value (none) and origin flag.
				_columnsDbpersistedcontentindex.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
				_columnsDbpersistedcontentindex.put("contentUrl", new TableInfo.Column("contentUrl", "TEXT", true, 0, null, 1));
				_columnsDbpersistedcontentindex.put("persistedContentUri", new TableInfo.Column("persistedContentUri", "TEXT", false, 0, null, 1));
				_columnsDbpersistedcontentindex.put("downloadFinished", new TableInfo.Column("downloadFinished", "INTEGER", true, 0, null, 1));
				_columnsDbpersistedcontentindex.put("usageCount", new TableInfo.Column("usageCount", "INTEGER", true, 0, null, 1));
				_columnsDbpersistedcontentindex.put("percentDownloaded", new TableInfo.Column("percentDownloaded", "INTEGER", true, 0, null, 1));
				_columnsDbpersistedcontentindex.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, 1));
				HashSet<TableInfo.ForeignKey> _foreignKeysDbpersistedcontentindex = new HashSet<>(0);
				HashSet<TableInfo.Index> _indicesDbpersistedcontentindex = new HashSet<>(0);
				TableInfo _infoDbpersistedcontentindex = new TableInfo("dbpersistedcontentindex", _columnsDbpersistedcontentindex, _foreignKeysDbpersistedcontentindex, _indicesDbpersistedcontentindex);
				// Reads the stored table shape and compares it with the expected one. Any
				// difference fails validation with both shapes in the message.
				TableInfo _existingDbpersistedcontentindex = TableInfo.read(db, "dbpersistedcontentindex");
				if (!_infoDbpersistedcontentindex.equals(_existingDbpersistedcontentindex)) {
					return new RoomOpenHelper.ValidationResult(false,  "dbpersistedcontentindex(com.example.contentpersistor.repository.db.models.PersistedContentIndexEntity).\n"
							+ " Expected:\n"
							+ _infoDbpersistedcontentindex
							+ "\n"
							+ " Found:\n"
							+ _existingDbpersistedcontentindex);
				}
				return new RoomOpenHelper.ValidationResult(true, null);
			}

			@Override
			public void onPostMigrate(SupportSQLiteDatabase db) {
			}
		}, "bfbd76d8699790c2666c0f4f6933ded7",
				"f102e1e42a11c996f8937464610aecec");
		// The RoomOpenHelper is installed as the callback, so open, create and upgrade events
		// reach the delegate above.
		SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
		builder.name(config.name);
		builder.callback(open);
		SupportSQLiteOpenHelper.Configuration configuration = builder.build();
		return config.sqliteOpenHelperFactory.create(configuration);
	}

	@Override
	public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
		// No auto-migrations are declared, so this list and the required spec set are both empty.
		return Arrays.asList();
	}

	@Override
	public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
		return new HashSet<>();
	}

	@Override
	protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
		HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
		// Maps ContentDao to the converter classes that PersistedContentDao reports it needs, so
		// Room can require them to be present.
		_typeConvertersMap.put(ContentDao.class, PersistedContentDao.getRequiredConverters());
		return _typeConvertersMap;
	}
}
