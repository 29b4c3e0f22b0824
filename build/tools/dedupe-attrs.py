#!/usr/bin/env python3
"""aapt v1 refuses a top-level <attr> that two libraries both define with a format (exoplayer-ui and
media3-ui define the same player attributes); the Gradle plugin's resource merger keeps one. This
keeps the first library's definition: for each later library that defines one again, a copy of its
res/ without those definitions is written under <out dir>, and its line in the list points there.
usage: dedupe-attrs.py <aar-libs.txt> <out dir> <new list>"""
import os, re, shutil, sys

libs, out, new_list = sys.argv[1:4]
TOP = re.compile(r'\n?[ \t]*<attr\b(?:[^>]*?\bformat="[^"]*"[^>]*?/>|[^>/]*>.*?</attr>)', re.S)
NAME = re.compile(r'name="([^"]+)"')
STYLEABLE = re.compile(r'<declare-styleable\b.*?</declare-styleable>', re.S)
seen, lines = set(), []


def top_attrs(text):
    """(match, name) of the attrs outside declare-styleable blocks that define a format or values."""
    spans = [m.span() for m in STYLEABLE.finditer(text)]
    for m in TOP.finditer(text):
        if not any(a <= m.start() < b for a, b in spans):
            yield m, NAME.search(m.group(0)).group(1)


for line in open(libs):
    pkg, res = line.split()
    files = [os.path.join(res, d, f) for d in sorted(os.listdir(res)) if d.startswith('values')
             for f in os.listdir(os.path.join(res, d)) if f.endswith('.xml')] if os.path.isdir(res) else []
    dupes = {f: [m for m, n in top_attrs(open(f, encoding='utf-8').read()) if n in seen] for f in files}
    for f in files:
        seen.update(n for _, n in top_attrs(open(f, encoding='utf-8').read()))
    if any(dupes.values()):
        copy = os.path.join(out, pkg)
        shutil.rmtree(copy, ignore_errors=True)
        shutil.copytree(res, copy)
        for f, ms in dupes.items():
            if not ms:
                continue
            text = open(f, encoding='utf-8').read()
            for m in reversed(ms):
                text = text[:m.start()] + text[m.end():]
            open(os.path.join(copy, os.path.relpath(f, res)), 'w', encoding='utf-8').write(text)
        res = copy
    lines.append(f'{pkg} {res}\n')
open(new_list, 'w').writelines(lines)
