#!/usr/bin/env python3
"""Rewrites the unpacked AAR resources (target/aar/*/res) in place so that Debian's aapt1
(framework API 29) accepts them. Idempotent: a library already fixed is marked and skipped."""
import glob, os, re, shutil, sys

API = 29
root = sys.argv[1] if len(sys.argv) > 1 else 'target/aar'

def fix_values(text, macros):
    text = re.sub(r'<id\s+name=', '<item type="id" name=', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    text = re.sub(r'\s*<macro\b[^>]*>.*?</macro>', '', text, flags=re.S)
    def styleable(m):
        seen, out = set(), []
        for line in re.split(r'(?=<attr\b)', m.group(0)):
            a = re.match(r'<attr\b[^>]*?\sname="([^"]+)"', line)
            if a:
                name = a.group(1)
                if name == 'android:lStar':
                    line = re.sub(r'<attr\b[^>]*"android:lStar"[^>]*/>', '<attr name="android_lStar" format="float"/>', line)
                    name = 'android_lStar'
                elif name.startswith('android:'):
                    line = re.sub(r'^(<attr\b[^>]*?)\s+format="[^"]*"', r'\1', line)
                if name in seen:
                    line = re.sub(r'<attr\b[^>]*?(/>|>.*?</attr>)', '', line, count=1, flags=re.S)
                seen.add(name)
            out.append(line)
        return ''.join(out)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)
    text = re.sub(r'\s*<item\s+name="android:lStar"[^>]*>[^<]*</item>', '', text)
    return expand(text, macros)

def expand(text, macros):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)

def fix_lib(res):
    for d in glob.glob(os.path.join(res, '*-v*')):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) > API:
            shutil.rmtree(d)
    macros = {}
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', open(f, encoding='utf-8').read(), re.S):
            macros[m.group(1)] = m.group(2).strip()
    for f in glob.glob(os.path.join(res, '*', '*.xml')):
        kind = os.path.basename(os.path.dirname(f)).split('-')[0]
        text = open(f, encoding='utf-8').read()
        if kind == 'values':
            new = fix_values(text, macros)
        else:
            new = expand(text, macros)
            new = re.sub(r'\s+android:lStar="[^"]*"', '', new)
            if kind in ('layout', 'xml', 'menu'):
                new = re.sub(r'"@id/', '"@+id/', new)
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)

for lib in sorted(glob.glob(os.path.join(root, '*'))):
    res, mark = os.path.join(lib, 'res'), os.path.join(lib, '.res-fixed')
    if os.path.isdir(res) and not os.path.exists(mark):
        fix_lib(res)
        open(mark, 'w').close()
