#!/usr/bin/env python3
"""Build src/main/assets/Data.db, the app's read-only Quran database.

Usage (from the repository root):

    cd tools && npm install --no-audit --no-fund && python3 make-data-db.py

Sources (exact versions pinned in tools/package.json):
  * quran-json 3.1.2 - licence CC-BY-SA 4.0 (Risan Bagja Pradana): the Arabic
    (Uthmani) verse text and the Arabic sura names, read from dist/quran.json.
  * quran-meta 6.0.17 - licence MIT (Huseyn Guliyev): juz (1..30), hizb and
    Medina mushaf page (1..604) of each verse, Hafs riwaya. It ships as ES
    modules, so the script asks node for getAyahMeta() of every verse.
    Hizb is quran-meta's hizbId: the hizb (1..60, two per juz) containing the
    verse, not the hizb quarter (rub' al-hizb, 1..240).

Tables written (PRAGMA user_version stays 0):
  Quran(id, Arabic, Chapter, Verse, Juz, Hizb, Page)  6236 rows, id = 1..6236
  ChapterProperty(id, Name)                            114 rows
  Juz(id)                                              30 rows
  android_metadata(locale)                             one row, 'en_US'
Needs python3 (standard library only) and node; the database is rebuilt from
scratch on each run and VACUUMed.
"""
import json
import os
import sqlite3
import subprocess

HERE = os.path.dirname(os.path.abspath(__file__))
QURAN_JSON = os.path.join(HERE, "node_modules", "quran-json", "dist", "quran.json")
OUT = os.path.join(HERE, "..", "src", "main", "assets", "Data.db")

# [surah, ayah, juz, hizbId, page] for ayah ids 1..6236, in mushaf order.
NODE_META = """
import { getAyahMeta, meta } from "quran-meta/hafs";
const rows = [];
for (let id = 1; id <= meta.numAyahs; id++) {
  const m = getAyahMeta(id);
  rows.push([m.surah, m.ayah, m.juz, m.hizbId, m.page]);
}
process.stdout.write(JSON.stringify(rows));
"""


def main():
    with open(QURAN_JSON, encoding="utf-8") as f:
        suras = json.load(f)
    metas = json.loads(subprocess.run(
        ["node", "--input-type=module", "-e", NODE_META],
        cwd=HERE, check=True, capture_output=True, text=True).stdout)

    verses = [(s["id"], v["id"], v["text"]) for s in suras for v in s["verses"]]
    assert len(suras) == 114 and len(verses) == len(metas) == 6236
    rows = []
    for i, ((sura, aya, text), (m_sura, m_aya, juz, hizb, page)) in enumerate(zip(verses, metas), 1):
        assert (sura, aya) == (m_sura, m_aya), (i, sura, aya, m_sura, m_aya)
        rows.append((i, text, sura, aya, juz, hizb, page))

    os.makedirs(os.path.dirname(OUT), exist_ok=True)
    if os.path.exists(OUT):
        os.remove(OUT)
    db = sqlite3.connect(OUT)
    with db:
        db.executescript("""
            CREATE TABLE android_metadata(locale TEXT);
            INSERT INTO android_metadata VALUES ('en_US');
            CREATE TABLE Quran(id INTEGER PRIMARY KEY, Arabic TEXT, Chapter INTEGER,
                               Verse INTEGER, Juz INTEGER, Hizb INTEGER, Page INTEGER);
            CREATE TABLE ChapterProperty(id INTEGER PRIMARY KEY, Name TEXT);
            CREATE TABLE Juz(id INTEGER PRIMARY KEY);
        """)
        db.executemany("INSERT INTO Quran VALUES (?,?,?,?,?,?,?)", rows)
        db.executemany("INSERT INTO ChapterProperty VALUES (?,?)",
                       [(s["id"], s["name"]) for s in suras])
        db.executemany("INSERT INTO Juz VALUES (?)", [(j,) for j in range(1, 31)])
    db.execute("VACUUM")
    db.close()
    print("wrote %s (%d verses, %d bytes)" % (os.path.normpath(OUT), len(rows), os.path.getsize(OUT)))


if __name__ == "__main__":
    main()
