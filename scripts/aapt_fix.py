"""Makes a library's res/ folder readable by Debian's aapt v1: expands <macro> references, lets layouts name ids before they define them, writes <id> tags
as <item type="id"> and percentages as fraction items, drops the format that a library gives an android: attribute and the attributes that a
declare-styleable lists twice; android: attributes newer than API 29 are dropped."""
import os, re, sys

root = sys.argv[1]
known = set(open(sys.argv[2]).read().split())  # the android: attributes that framework-res (API 29) has
macros = {}
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith(".xml")]
for path in files:
    text = open(path, encoding="utf-8").read()
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
        macros[name] = value.strip()
for path in files:
    text = open(path, encoding="utf-8").read()
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    for _ in range(5):
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
            out.append(line)
        return "\n".join(out)

    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, new, flags=re.S)
    new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    unknown = lambda m: m.group(0) if m.group(1) in known else ""
    new = re.sub(r'<attr name="android:(\w+)"\s*/>', unknown, new)
    new = re.sub(r'<item name="android:(\w+)">[^<]*</item>', unknown, new)
    new = re.sub(r'\sandroid:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known | {"id"} else "", new)
    if "/layout" in path:
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        open(path, "w", encoding="utf-8").write(new)
