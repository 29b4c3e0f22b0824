#!/usr/bin/env python3
# Writes the README table of excluded files with a reason each.
# usage: excluded-reasons.py <full-compile log> <fixpoint logs...>  (run at the repository root) > table
import re, sys, collections, glob
excluded = [l.strip() for l in open('build/excluded.txt') if l.strip()]
# library-copies.txt: 'path  # verdict' a line, '#' lines are comments
copies = dict((l.split('#', 1) + [''])[:2] for l in open('build/library-copies.txt') if l.split('#', 1)[0].strip())
copies = dict((k.strip(), v.strip()) for k, v in copies.items())
kt = collections.defaultdict(list)
for line in open(sys.argv[1], errors='replace'):
    m = re.match(r'\[ERROR\] file://.*?/target/src/([^:]+):\d+:\d+ (.*)', line)
    if m: kt[m.group(1)].append(m.group(2).strip())
jv = collections.defaultdict(list)
for log in sys.argv[2:]:
    lines = open(log, errors='replace').read().splitlines()
    for i, line in enumerate(lines):
        m = re.match(r'\[ERROR\] /.*?/target/src/([^:]+\.java):\[\d+,\d+\] (.*)', line)
        if m:
            msg = m.group(2).strip()
            if msg.startswith('cannot find symbol') and i + 1 < len(lines):
                s = re.search(r'symbol:\s+\w+ (\S+)', lines[i+1] + ' ' + (lines[i+2] if i + 2 < len(lines) else ''))
                if s: msg = 'missing ' + s.group(1)
            jv[m.group(1)].append(msg)
def summarize(msgs):
    names = []
    for m in msgs:
        u = re.match(r"Unresolved reference '([^']+)'", m)
        n = u.group(1) if u else (m[8:] if m.startswith('missing ') else None)
        if n and n not in names: names.append(n)
    if names: return 'unresolved ' + ', '.join('`%s`' % n for n in names[:5]) + (' …' if len(names) > 5 else '')
    return msgs[0][:120].replace('|', '/')
out = []
for f in excluded:
    if f in copies: r = copies[f].replace('|', '/')
    elif kt.get(f): r = summarize(kt[f])
    elif jv.get(f): r = summarize(jv[f])
    else: r = 'depends on files still out of the build'
    out.append('| `%s` | %s |' % (f, r))
print('| file | why it is still out |\n| --- | --- |')
print('\n'.join(out))
